/*
 * Builds the HTTP security filter chain for the server. It installs the Dingding login configurer
 * and places the token validation and token cookie filters after the username/password filter. It
 * also sets up form login with the custom success, failure and logout handlers. The login page and
 * the Dingding endpoint are open to everyone, and every other request must be authenticated.
 */
package com.cynetix.sec.auth.server.core.config.security;

import com.cynetix.sec.auth.server.core.config.security.dingtoken.DingdingAuthenticationSecurityConfig;
import com.cynetix.sec.auth.server.core.config.security.filters.TokenCookieFilter;
import com.cynetix.sec.auth.server.core.config.security.filters.TokenValidateFilter;
import com.cynetix.sec.auth.server.core.config.security.handlers.AuthenticationFailureHandlerImp;
import com.cynetix.sec.auth.server.core.config.security.handlers.AuthenticationSuccessHandlerImp;
import com.cynetix.sec.auth.server.core.config.security.handlers.LogoutSeccessHandlerImp;
import com.cynetix.sec.auth.server.core.properties.AuthoriseConfigProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

@Configuration
@EnableConfigurationProperties({AuthoriseConfigProperty.class})
public class WebSecurityConfig extends WebSecurityConfigurerAdapter {
    private Logger logger = LoggerFactory.getLogger(this.getClass());
    @Autowired
    private UserDetailsService userDetailsService;
    @Autowired
    private AuthenticationSuccessHandlerImp authenticationSuccessHandlerImp;
    @Autowired
    private AuthenticationFailureHandlerImp authenticationFailureHandlerImp;
    @Autowired
    private TokenCookieFilter tokenCookieFilter;
    @Autowired
    private DingdingAuthenticationSecurityConfig dingdingAuthenticationSecurityConfig;
    @Autowired
    private TokenValidateFilter tokenValidateFilter;

    // Form login checks passwords with this encoder, so passwords returned by the user service
    // must be BCrypt hashes to match.
    @Bean
    public PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }

    @Override
    protected void configure(HttpSecurity http) throws Exception {
        // Applying the Dingding configurer adds its filter before
        // UsernamePasswordAuthenticationFilter and registers its provider on this chain.
        http.apply(dingdingAuthenticationSecurityConfig);
        // Order matters here. TokenValidateFilter runs first and may clear an authentication whose
        // token is no longer known. TokenCookieFilter, placed after it, can then restore a login
        // from the cookie on the same request.
        http.addFilterAfter(tokenValidateFilter, UsernamePasswordAuthenticationFilter.class);
        http.addFilterAfter(tokenCookieFilter, TokenValidateFilter.class);
        // The permitAll matchers must stay ahead of anyRequest().authenticated(), because request
        // rules are matched in the order they are declared. CSRF protection is disabled, so a POST
        // to /login needs no CSRF token.
        http.formLogin().loginPage("/login.html").loginProcessingUrl("/login")
                .successHandler(authenticationSuccessHandlerImp)
                .failureHandler(authenticationFailureHandlerImp).permitAll().and().authorizeRequests().antMatchers("/authentication/dingding", "/login.html").permitAll().and()
                .logout().logoutSuccessHandler(new LogoutSeccessHandlerImp()).permitAll().and().csrf().disable()
                .authorizeRequests().anyRequest().authenticated();
    }
}
