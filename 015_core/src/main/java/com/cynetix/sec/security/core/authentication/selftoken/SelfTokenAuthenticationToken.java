/*
 * Spring Security authentication carrying the self-issued token. The one-argument form is an
 * unauthenticated request holding the raw token; the two-argument form is an authenticated result
 * with authorities. Credentials are null, so the principal carries the token, and getName, which
 * AbstractAuthenticationToken takes from a String principal's text, returns it.
 */
package com.cynetix.sec.security.core.authentication.selftoken;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * 自有token认证token
 */
public class SelfTokenAuthenticationToken extends AbstractAuthenticationToken {

    private final Object principal;

    /**
     * 认证前，principal为token
     */
    public SelfTokenAuthenticationToken(String token) {
        // Null authorities leave the token with an empty authority list.
        super(null);
        this.principal = token;
        setAuthenticated(false);
    }

    /**
     * 认证后，principal为用户或token
     */
    public SelfTokenAuthenticationToken(Object principal, Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
        this.principal = principal;
        super.setAuthenticated(true);
    }

    @Override
    public Object getCredentials() {
        return null;
    }

    @Override
    public Object getPrincipal() {
        return principal;
    }
}
