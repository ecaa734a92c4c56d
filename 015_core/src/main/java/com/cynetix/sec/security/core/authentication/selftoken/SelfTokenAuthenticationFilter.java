/*
 * Runs token login on "/authentication/selftoken". It reads the "token" request parameter and
 * wraps it in an unauthenticated SelfTokenAuthenticationToken with the request details. That token
 * goes to the AuthenticationManager, where SelfTokenAuthenticationProvider resolves it. A
 * non-empty errorMsg parameter turns the request into a failure before the token is read.
 */
package com.cynetix.sec.security.core.authentication.selftoken;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.web.authentication.AbstractAuthenticationProcessingFilter;
import org.springframework.security.web.util.matcher.AntPathRequestMatcher;

/**
 * 自有token认证过滤器
 */
public class SelfTokenAuthenticationFilter extends AbstractAuthenticationProcessingFilter {
    
	/**
	 * token参数名
	 */
	private String tokenParameterName = "token";
	
	
	public SelfTokenAuthenticationFilter() {
		// A null HTTP method makes the matcher accept GET, POST and every other method on this
		// path.
		super(new AntPathRequestMatcher("/authentication/selftoken", null));
	}
	
	@Override
	public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response)
			throws AuthenticationException {

		// When an error is passed in errorMsg, its text becomes the exception message that reaches
		// the failure handler.
		String errorMsg = request.getParameter("errorMsg");
		if( StringUtils.isNotEmpty(errorMsg)){
			throw new UsernameNotFoundException(errorMsg);
		}
		
		String token = obtainToken(request);
		// trimToEmpty turns a missing parameter into "" and trims blanks, so " abc " becomes "abc"
		// and the token is never null.
		token = StringUtils.trimToEmpty(token);
		
		
		SelfTokenAuthenticationToken authRequest = new SelfTokenAuthenticationToken(token);
		
		setDetails(request, authRequest);
		
		return this.getAuthenticationManager().authenticate(authRequest);
	}
	
	protected String obtainToken(HttpServletRequest request) {
		return request.getParameter(tokenParameterName);
	}
	
	/**
	 * 写入请求的详情信息(如IP地址,sessionId)
	 */
	protected void setDetails(HttpServletRequest request, SelfTokenAuthenticationToken authRequest) {
		// authenticationDetailsSource is inherited from AbstractAuthenticationProcessingFilter.
		authRequest.setDetails(authenticationDetailsSource.buildDetails(request));
	}
	

}
