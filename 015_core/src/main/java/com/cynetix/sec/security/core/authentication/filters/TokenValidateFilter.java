/*
 * Re-checks an existing login against its token on each request. When the security context already
 * holds an authentication and SessionHelper finds a token in the session, it reloads the user
 * through UserDetailServiceSzss with the "provider_token" key. A null user means the token has
 * expired. The filter then invalidates the session, redirects to the same URI and stops the chain.
 * Every other request passes through unchanged.
 */
package com.cynetix.sec.security.core.authentication.filters;

import com.cynetix.sec.security.core.service.UserDetailServiceSzss;
import com.cynetix.sec.utils.SessionHelper;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.web.filter.GenericFilterBean;

/**
 * 已认证时，用session中的token重新加载用户，
 * 如果token失效，则注销session并重定向到当前地址
 */
public class TokenValidateFilter extends GenericFilterBean {

    private Logger logger = LoggerFactory.getLogger(getClass());

    private ApplicationContext applicationContext;

    public TokenValidateFilter( ApplicationContext applicationContext ){
        this.applicationContext=applicationContext;
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // Passing false means an existing session is returned but no new one is created.
        HttpSession session = ((HttpServletRequest)request).getSession(false);
        String token;
        // Both conditions must hold, so anonymous requests and sessions without a token skip the
        // reload.
        if( SecurityContextHolder.getContext().getAuthentication()!=null
                && StringUtils.isNotEmpty(token = SessionHelper.getToken((HttpServletRequest)request))){
            UserDetailServiceSzss userDetailService = applicationContext.getBean(UserDetailServiceSzss.class);
            UserDetails userDetails = userDetailService.loadUserByUsername(token, "provider_token");
            // A null user is the only expiry signal checked here; an exception from the service
            // propagates instead.
            if(userDetails==null){
                logger.info("token 失效");
                session.invalidate();
                ((HttpServletResponse)response).sendRedirect(((HttpServletRequest)request).getRequestURI());
                // Returning here keeps the chain from writing to a response that already holds a
                // redirect; getRequestURI carries no query string, so the redirect drops it.
                return;
            }
        }
        chain.doFilter(request, response);
    }
}
