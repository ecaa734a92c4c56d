/*
 * AuthenticationProvider for SelfTokenAuthenticationToken. It treats the principal as the token
 * string and loads the user through the configured UserDetailsService. A UserDetailServiceSzss is
 * called with the two-argument "provider_token" lookup, and any other service with the plain one.
 * It returns a new token whose principal is the UserDetails and copies over the request details.
 * setUserDetailsService must be called before authenticate, as
 * SelfTokenAuthenticationSecurityConfig does.
 */
package com.cynetix.sec.security.core.authentication.selftoken;

import com.cynetix.sec.authserver.api.service.AuthTokenService;
import com.cynetix.sec.security.core.service.UserDetailServiceSzss;

import javax.servlet.http.HttpServletRequest;

import org.apache.dubbo.config.annotation.Reference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

/**
 * 自有token 鉴权提供者 AuthenticationProvider
 */
public class SelfTokenAuthenticationProvider implements AuthenticationProvider {

    @Autowired
    private HttpServletRequest request;

    private UserDetailsService userDetailsService;


    @Reference
    private AuthTokenService tokenService;

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        SelfTokenAuthenticationToken authenticationToken = (SelfTokenAuthenticationToken) authentication;
        UserDetails user = null;
        // If no service was set, getClass throws a NullPointerException; isAssignableFrom also
        // accepts subclasses of UserDetailServiceSzss.
        if (UserDetailServiceSzss.class.isAssignableFrom(getUserDetailsService().getClass())) {

            // The cast works because SelfTokenAuthenticationFilter and TokenCookieFilter build the
            // incoming token with the token string as principal.
            user = ((UserDetailServiceSzss) this.userDetailsService).loadUserByUsername((String) authenticationToken.getPrincipal(), "provider_token");
        } else {
            user = this.userDetailsService.loadUserByUsername((String) authenticationToken.getPrincipal());
        }
        // A null user is turned into a failure here; a service that throws
        // UsernameNotFoundException by itself fails the same way.
        if( user==null ) {
            throw new UsernameNotFoundException("token非法");
        }
        // 构建认证通过后的Token
        SelfTokenAuthenticationToken authenticationResult = new SelfTokenAuthenticationToken(user, user.getAuthorities());
        // The details are the ones SelfTokenAuthenticationFilter built from the request, such as
        // the remote address and session id.
        authenticationResult.setDetails(authenticationToken.getDetails());
        return authenticationResult;
    }

    @Override
    public boolean supports(Class<?> authentication) {
        // The manager only routes SelfTokenAuthenticationToken and its subclasses to this
        // provider.
        return SelfTokenAuthenticationToken.class.isAssignableFrom(authentication);
    }

    public UserDetailsService getUserDetailsService() {
        return userDetailsService;
    }

    public void setUserDetailsService(UserDetailsService userDetailsService) {
        this.userDetailsService = userDetailsService;
    }
}
