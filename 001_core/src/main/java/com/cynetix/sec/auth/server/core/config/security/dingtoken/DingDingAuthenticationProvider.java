/*
 * Authenticates a DingTalk temporary authorization code. The incoming DingdingAuthenticationToken
 * carries the code as its principal. authenticate loads the user for that code through the
 * injected user service under the dingDing provider, then returns a new authenticated token that
 * holds the user and its authorities. setUserDetailsService must be called before authenticate.
 */
package com.cynetix.sec.auth.server.core.config.security.dingtoken;

import com.cynetix.sec.auth.server.core.config.security.SzssUserDetailService;
import com.cynetix.sec.auth.server.core.constants.AuthenticationConfig;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

/**
 * 钉钉授权码认证提供者，通过dingDing provider加载用户
 */
public class DingDingAuthenticationProvider implements AuthenticationProvider {

    /**
     * Must be a SzssUserDetailService, because authenticate casts it to reach the lookup that
     * takes a provider; any other service makes the cast throw ClassCastException.
     */
    private UserDetailsService userDetailsService;

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        DingdingAuthenticationToken authenticationToken = (DingdingAuthenticationToken) authentication;
        String code = (String) authenticationToken.getPrincipal();
        UserDetails user = ((SzssUserDetailService) userDetailsService)
                .loadUserByUsername(code, AuthenticationConfig.PROVIDER_DINGDING_TOKEN);
        if (user == null) {
            throw new UsernameNotFoundException("钉钉授权码无效");
        }
        // A new token is built instead of marking the incoming one, so the principal changes from
        // the code to the loaded user, and the request details are copied across.
        DingdingAuthenticationToken authenticationResult = new DingdingAuthenticationToken(user, user.getAuthorities());
        authenticationResult.setDetails(authenticationToken.getDetails());
        return authenticationResult;
    }

    @Override
    public boolean supports(Class<?> authentication) {
        return DingdingAuthenticationToken.class.isAssignableFrom(authentication);
    }

    public void setUserDetailsService(UserDetailsService userDetailsService) {
        this.userDetailsService = userDetailsService;
    }
}
