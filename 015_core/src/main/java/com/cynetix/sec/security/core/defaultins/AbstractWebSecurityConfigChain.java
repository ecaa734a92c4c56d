/*
 * Base for pluggable security hooks: DefaultWebSecurityConfig collects every bean of this type and
 * passes each one its HttpSecurity, WebSecurity and AuthenticationManagerBuilder, and each method
 * here does nothing unless a subclass overrides it.
 */
package com.cynetix.sec.security.core.defaultins;

import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;

/**
 *
 * 安全配置链条
 */
public abstract  class AbstractWebSecurityConfigChain {
    public  void configure(HttpSecurity http) throws Exception {

    }

    public void  configure(AuthenticationManagerBuilder auth) throws Exception {

    }

    public void configure(WebSecurity web) throws  Exception{

    }
}
