/*
 * Spring Security token for the code login: the first constructor holds the code before
 * authentication, the second holds the loaded user and its authorities after it. No credentials
 * are kept, so getCredentials always answers null.
 */
package com.cynetix.sec.auth.server.core.config.security.dingtoken;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * 钉钉临时授权码认证token
 */
public class DingdingAuthenticationToken extends AbstractAuthenticationToken {

    private final Object principal;

    /**
     * 认证前，principal为钉钉授权码
     */
    public DingdingAuthenticationToken(String code) {
        // Passing null gives the token an empty authority list until it is authenticated.
        super(null);
        this.principal = code;
        setAuthenticated(false);
    }

    /**
     * 认证后，principal为用户
     */
    public DingdingAuthenticationToken(Object principal, Collection<? extends GrantedAuthority> authorities) {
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
