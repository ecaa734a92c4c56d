/*
 * Adds Dingding code login to an HttpSecurity chain when the chain applies this configurer. It
 * builds the login filter for the configured Dingding login URL and wires it to the chain's shared
 * authentication manager and to the injected success and failure handlers. It also registers a
 * Dingding provider that is backed by the user details service.
 */
package com.cynetix.sec.auth.server.core.config.security.dingtoken;

import com.cynetix.sec.auth.server.core.properties.AuthoriseConfigProperty;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.SecurityConfigurerAdapter;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.web.DefaultSecurityFilterChain;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.stereotype.Component;

@Component
public class DingdingAuthenticationSecurityConfig extends SecurityConfigurerAdapter<DefaultSecurityFilterChain, HttpSecurity> {

    /**
     * These handlers are injected by type, so the context must hold a single candidate of each
     * type, or a primary one.
     */
    @Autowired
    private AuthenticationSuccessHandler authenticationSuccessHandler;

    @Autowired
    private AuthenticationFailureHandler authenticationFailureHandler;

    @Autowired
    private UserDetailsService userDetailsService;
    @Autowired
    private AuthoriseConfigProperty authoriseConfigProperty;

    @Override
    public void configure(HttpSecurity http) throws Exception {
        DingDingAuthenticationFilter dingdingAuthenticationFilter = new DingDingAuthenticationFilter(authoriseConfigProperty);
        // The shared AuthenticationManager is read inside configure, once HttpSecurity has built
        // it. Without it the filter cannot authenticate.
        dingdingAuthenticationFilter.setAuthenticationManager(http.getSharedObject(AuthenticationManager.class));
        dingdingAuthenticationFilter.setAuthenticationSuccessHandler(authenticationSuccessHandler);
        dingdingAuthenticationFilter.setAuthenticationFailureHandler(authenticationFailureHandler);

        DingDingAuthenticationProvider dingdingAuthenticationProvider = new DingDingAuthenticationProvider();
        dingdingAuthenticationProvider.setUserDetailsService(userDetailsService);

        // Registering the provider gives the shared manager a provider to consult for Dingding
        // tokens. The filter sits before UsernamePasswordAuthenticationFilter.
        http.authenticationProvider(dingdingAuthenticationProvider)
                .addFilterBefore(dingdingAuthenticationFilter, UsernamePasswordAuthenticationFilter.class);
    }

}
