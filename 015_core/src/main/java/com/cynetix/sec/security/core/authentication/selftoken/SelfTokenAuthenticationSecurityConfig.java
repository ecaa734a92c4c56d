/*
 * Wires token login into the HttpSecurity chain. It builds a SelfTokenAuthenticationFilter with
 * the chain's shared AuthenticationManager and the injected success and failure handlers. It
 * registers a SelfTokenAuthenticationProvider backed by the injected UserDetailsService. The
 * filter goes right after UsernamePasswordAuthenticationFilter, and the login page and
 * "/authentication/selftoken" are opened to unauthenticated requests.
 */
package com.cynetix.sec.security.core.authentication.selftoken;

import com.cynetix.sec.security.core.properties.SecurityProperties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.SecurityConfigurerAdapter;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.web.DefaultSecurityFilterChain;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * @description: 将自有token认证添加到安全配置中，
 * 1.token认证过滤器 2.token认证provider 将其加入用户名密码认证过滤器后，
 * 同时将登录页面和token登录不用拦截，允许任何请求访问
 */
public class SelfTokenAuthenticationSecurityConfig
        extends SecurityConfigurerAdapter<DefaultSecurityFilterChain, HttpSecurity> {

    @Autowired
    private AuthenticationSuccessHandler authenticationSuccessHandler;

    @Autowired
    private AuthenticationFailureHandler authenticationFailureHandler;

    @Autowired
    private UserDetailsService userDetailsService;

    @Autowired
    private SecurityProperties securityProperties;

    @Override
    public void configure(HttpSecurity http) throws Exception {

        SelfTokenAuthenticationFilter selfTokenAuthenticationFilter = new SelfTokenAuthenticationFilter();
        // The manager is read from HttpSecurity's shared objects, so it is the one built for this
        // chain, the same one the provider below is added to.
        selfTokenAuthenticationFilter.setAuthenticationManager(http.getSharedObject(AuthenticationManager.class));
        // The success and failure handlers are the injected beans, so an errorMsg failure from the
        // filter is reported through the same failure handler as a bad token.
        selfTokenAuthenticationFilter.setAuthenticationSuccessHandler(authenticationSuccessHandler);
        selfTokenAuthenticationFilter.setAuthenticationFailureHandler(authenticationFailureHandler);

        SelfTokenAuthenticationProvider selfTokenAuthenticationProvider = new SelfTokenAuthenticationProvider();
        // If the injected service is a UserDetailServiceSzss, the provider uses its
        // "provider_token" lookup; otherwise it falls back to the plain username lookup.
        selfTokenAuthenticationProvider.setUserDetailsService(userDetailsService);

        // Without this provider the manager would have nothing that supports
        // SelfTokenAuthenticationToken, and every token login would fail.
        http.authenticationProvider(selfTokenAuthenticationProvider)
                .addFilterAfter(selfTokenAuthenticationFilter, UsernamePasswordAuthenticationFilter.class);

        // Permitting the token endpoint lets a user who is not logged in reach the filter's URL at
        // all.
        http.authorizeRequests().antMatchers(securityProperties.getBrowser().getLoginPage(), "/authentication/selftoken")
                .permitAll();
    }

}
