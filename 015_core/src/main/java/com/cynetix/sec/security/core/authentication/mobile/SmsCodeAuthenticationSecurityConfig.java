/*
 * Wires SMS-code login into the HttpSecurity chain. It builds an SmsCodeAuthenticationFilter with
 * the AuthenticationManager bean and the injected success and failure handlers. It registers an
 * SmsCodeAuthenticationProvider backed by the injected UserDetailsService. The filter goes right
 * after UsernamePasswordAuthenticationFilter, and the login page and "/authentication/mobile" are
 * opened to unauthenticated requests.
 */
package com.cynetix.sec.security.core.authentication.mobile;

import com.cynetix.sec.security.core.defaultins.AbstractWebSecurityConfigChain;
import com.cynetix.sec.security.core.properties.SecurityProperties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * @description: 将sms认证添加到安全配置中，
 *               1.短信认证过滤器 2.短信认证provider 将其加入用户名密码认证过滤器后，
 *               同时将登录页面和短信登录不用拦截，允许任何请求访问
 */
public class SmsCodeAuthenticationSecurityConfig extends AbstractWebSecurityConfigChain {

	@Autowired
	private AuthenticationSuccessHandler authenticationSuccessHandler;

	@Autowired
	private AuthenticationFailureHandler authenticationFailureHandler;

	@Autowired
	private UserDetailsService userDetailsService;

	@Autowired
	private SecurityProperties securityProperties;

	@Autowired
	private ApplicationContext applicationContext;

	@Override
	public void configure(HttpSecurity http) throws Exception {

		SmsCodeAuthenticationFilter smsCodeAuthenticationFilter = new SmsCodeAuthenticationFilter();
		// The manager comes from the application context, not from http.getSharedObject as in
		// SelfTokenAuthenticationSecurityConfig, so an AuthenticationManager bean must exist or
		// getBean throws.
		smsCodeAuthenticationFilter.setAuthenticationManager(applicationContext.getBean(AuthenticationManager.class));
		// The success and failure handlers are the injected beans, so SMS login results are
		// reported through the same handlers used by the token login configuration.
		smsCodeAuthenticationFilter.setAuthenticationSuccessHandler(authenticationSuccessHandler);
		smsCodeAuthenticationFilter.setAuthenticationFailureHandler(authenticationFailureHandler);

		SmsCodeAuthenticationProvider smsCodeAuthenticationProvider = new SmsCodeAuthenticationProvider();
		// The provider has no user source of its own and resolves users only through this injected
		// service.
		smsCodeAuthenticationProvider.setUserDetailsService(userDetailsService);

		// Adding the provider to this chain's manager lets it handle SMS authentication requests;
		// addFilterAfter places the filter by class, relative to the username-password filter.
		http.authenticationProvider(smsCodeAuthenticationProvider)
				.addFilterAfter(smsCodeAuthenticationFilter, UsernamePasswordAuthenticationFilter.class);

		// 登录页面和短信登录不用拦截
		http.authorizeRequests().antMatchers(securityProperties.getBrowser().getLoginPage(),"/authentication/mobile")
				.permitAll();
		
	}

}
