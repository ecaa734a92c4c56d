/*
 * Builds the application's Spring Security setup and lets other beans extend it. The WebSecurity,
 * AuthenticationManagerBuilder and HttpSecurity callbacks each do their own setup and, through
 * doChain, hand the same builder to every AbstractWebSecurityConfigChain bean. The HTTP setup
 * exposes the authentication manager as a singleton bean. It places the self-token, token-validate
 * and token-cookie filters after the username-password filter. It finishes with form login,
 * logout, the access rules and CSRF turned off.
 */
package com.cynetix.sec.security.core.defaultins;

import com.cynetix.sec.security.core.authentication.filters.TokenCookieFilter;
import com.cynetix.sec.security.core.authentication.filters.TokenValidateFilter;
import com.cynetix.sec.security.core.authentication.selftoken.SelfTokenAuthenticationFilter;
import com.cynetix.sec.security.core.authentication.selftoken.SelfTokenAuthenticationProvider;
import com.cynetix.sec.security.core.properties.SecurityProperties;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.authentication.configuration.AuthenticationConfiguration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.stereotype.Component;

/**
 *
 * web安全配置
 */
@Component("webSecurityConfigurerAdapter")
public class DefaultWebSecurityConfig extends WebSecurityConfigurerAdapter {

    /**
     * Keyed by bean name; required=false leaves this null when no hook bean exists, and doChain
     * then has nothing to run.
     */
    @Autowired(required = false)
    private Map<String,AbstractWebSecurityConfigChain> httpSecurityMap;
    @Autowired
    private AuthenticationSuccessHandler authenticationSuccessHandler;
    @Autowired
    private AuthenticationFailureHandler authenticationFailureHandler;
    @Autowired
    private UserDetailsService userDetailsService;

    @Autowired
    private SecurityProperties securityProperties;

    /**
     * Set on each configure(HttpSecurity) call and shared with the self-token filter and with the
     * singleton registered there.
     */
    private AuthenticationManager authenticationManager;

    @Autowired
    private ApplicationContext applicationContext;
    @Autowired
    private DefaultLogoutSuccessHandler logoutSuccessHandler;
    @Autowired
    private AuthenticationConfiguration authenticationConfiguration;

    @Override
    public void configure(WebSecurity web) throws Exception {
        super.configure(web);
        // Hooks run after the default web setup and can add to it.
        doChain(null,web,null);
    }

    @Override
    protected void configure(AuthenticationManagerBuilder auth) throws Exception {
        // The global manager stays the parent, so what the chain hooks add to this builder is tried first.
        auth.parentAuthenticationManager(authenticationConfiguration.getAuthenticationManager());
        doChain(null,null,auth);
    }

    public void configure(HttpSecurity http) throws Exception {
        // authenticationManagerBean() returns the manager built from
        // configure(AuthenticationManagerBuilder), and registering it under its class name lets
        // other beans inject it; the cast requires the context's bean factory to be a
        // DefaultListableBeanFactory.
        authenticationManager = authenticationManagerBean();
        ((DefaultListableBeanFactory)applicationContext.getAutowireCapableBeanFactory())
                .registerSingleton(authenticationManager.getClass().getName(),authenticationManager);

        // The filter authenticates through that manager and reports each result through the shared
        // success and failure handlers.
        SelfTokenAuthenticationFilter selfTokenAuthenticationFilter=new SelfTokenAuthenticationFilter();
        selfTokenAuthenticationFilter.setAuthenticationManager(authenticationManager);
        selfTokenAuthenticationFilter.setAuthenticationSuccessHandler(authenticationSuccessHandler);
        selfTokenAuthenticationFilter.setAuthenticationFailureHandler(authenticationFailureHandler);
        SelfTokenAuthenticationProvider selfTokenAuthenticationProvider=new SelfTokenAuthenticationProvider();
        selfTokenAuthenticationProvider.setUserDetailsService(userDetailsService);

        // addFilterAfter needs the reference class to have a known filter order, so adding
        // SelfTokenAuthenticationFilter here is what lets TokenCookieFilter be placed after it
        // below.
        http.authenticationProvider(selfTokenAuthenticationProvider)
                .addFilterAfter(selfTokenAuthenticationFilter, UsernamePasswordAuthenticationFilter.class);

        // Hooks run before the authorizeRequests rules below, so any matchers they add come ahead
        // of anyRequest().authenticated() and are matched first.
        doChain(http,null,null);

        TokenCookieFilter tokenCookieFilter = new TokenCookieFilter(applicationContext);
        TokenValidateFilter tokenValidateFilter = new TokenValidateFilter(applicationContext);


        http.addFilterAfter(tokenCookieFilter,SelfTokenAuthenticationFilter.class);

        // TokenCookieFilter must already have been added, because its class is the reference point
        // for placing tokenValidateFilter.
        http.addFilterBefore(tokenValidateFilter,TokenCookieFilter.class);

        // The login page and /authentication/selftoken are open to everyone, and every other
        // request needs an authenticated user; logout at /logout runs CookieManageLogoutHandler
        // and then logoutSuccessHandler.
        http.formLogin()
                .loginPage(securityProperties.getBrowser().getLoginPage())
                .and()
                .logout()
                .logoutUrl("/logout")
                .addLogoutHandler(new CookieManageLogoutHandler())
                .logoutSuccessHandler(logoutSuccessHandler)
                .and()
                .authorizeRequests()
                .antMatchers(securityProperties.getBrowser().getLoginPage(),"/authentication/selftoken")
                .permitAll()
                .and()
                .authorizeRequests()
                .anyRequest()
                .authenticated()
                .and()
                .csrf()
                .disable();
    }

    /**
     * Each call site passes exactly one non-null argument, so each hook gets only the matching
     * configure call; hooks run in the map's iteration order, and null entries are skipped.
     */
    private void doChain(HttpSecurity http,WebSecurity web,AuthenticationManagerBuilder auth) throws Exception {
        if(httpSecurityMap!=null&&httpSecurityMap.size()>0){
            for (String name:httpSecurityMap.keySet()) {
                AbstractWebSecurityConfigChain adapter = httpSecurityMap.get(name);
                if(adapter!=null){
                    if(http!=null){
                        adapter.configure(http);
                    }
                    if(web!=null){
                        adapter.configure(web);
                    }
                    if(auth!=null){
                        adapter.configure(auth);
                    }
                }
            }
        }
    }

}
