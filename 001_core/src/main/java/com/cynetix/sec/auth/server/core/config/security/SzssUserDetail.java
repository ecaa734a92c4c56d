/*
 * Extends Spring Security's User with a provider name; toSzssUserDetail turns any UserDetails into
 * this type so callers can read a provider from every user.
 */
package com.cynetix.sec.auth.server.core.config.security;

import java.util.Collection;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;

@Data
@EqualsAndHashCode(callSuper = true)
public class SzssUserDetail extends User {
    /**
     * Null when built with the three-argument constructor; Lombok generates its accessors, and
     * equals/hashCode combine it with User's own equality.
     */
    private String provider;

    public SzssUserDetail(String username, String password, Collection<? extends GrantedAuthority> authorities) {
        super(username, password, authorities);
    }

    public SzssUserDetail(String username, String password, Collection<? extends GrantedAuthority> authorities, String provider) {
        this(username, password, authorities);
        this.provider = provider;
    }

    public static SzssUserDetail toSzssUserDetail(UserDetails userDetails) {
        // A null input gives a null result.
        if (userDetails == null) {
            return null;
        }
        // An instance that already is a SzssUserDetail, or a subclass of it, is returned as is;
        // any other is copied into a new one tagged with the default provider.
        if (SzssUserDetail.class.isAssignableFrom(userDetails.getClass())) {
            return (SzssUserDetail) userDetails;
        }

        return new SzssUserDetail(
                userDetails.getUsername(),
                userDetails.getPassword(),
                userDetails.getAuthorities(),
               UserDetailServiceImp.PROVIDER_DEFAULT
        );
    }
}
