/*
 * Re-checks, on each request that already has an authentication, the token held by SessionHelper
 * against the self-token provider. If the lookup returns no user, the authentication is cleared.
 * The request then continues unauthenticated unless a later filter restores it.
 */
package com.cynetix.sec.auth.server.core.config.security.filters;

import com.cynetix.sec.auth.server.core.config.security.SzssUserDetailService;
import com.cynetix.sec.auth.server.core.constants.AuthenticationConfig;
import com.cynetix.sec.authserver.api.service.AuthTokenService;
import com.cynetix.sec.utils.SessionHelper;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.Reference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

@Order(1)
@Component
public class TokenValidateFilter extends GenericFilterBean {
    private Logger logger = LoggerFactory.getLogger(this.getClass());
    @Reference
    private AuthTokenService tokenService;
    @Autowired
    private SzssUserDetailService userDetailService;

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        String token = null;
        // Requests with no authentication or no stored token pass through unchanged. The
        // assignment inside the condition captures the token for the lookup.
        if (SecurityContextHolder.getContext().getAuthentication() != null&&
                !StringUtils.isEmpty(token = SessionHelper.getToken((HttpServletRequest) request))) {
            // The two-argument lookup returns null rather than throwing for an unknown token, so a
            // token the provider no longer knows simply clears the login.
            UserDetails userDetails = userDetailService.loadUserByUsername(token, AuthenticationConfig.PROVIDER_SELFTOKEN);
            if(userDetails==null){
                // The log masks the token itself.
                logger.info("token[{}] 失效","***");
                SecurityContextHolder.getContext().setAuthentication(null);
            }
        }
        chain.doFilter(request, response);

    }
}
