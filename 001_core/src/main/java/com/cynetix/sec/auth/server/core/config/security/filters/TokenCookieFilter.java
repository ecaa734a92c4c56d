/*
 * Restores a login from a token cookie when a request arrives without an authentication. The
 * cookie value is looked up through the self-token provider of the user detail service. When a
 * user comes back, the token becomes the principal of a new authenticated token, is stored with
 * SessionHelper, and is set in the security context. The chain continues whether or not a login
 * was restored.
 */
package com.cynetix.sec.auth.server.core.config.security.filters;

import com.cynetix.sec.auth.server.core.config.security.SzssUserDetailService;
import com.cynetix.sec.auth.server.core.constants.AuthenticationConfig;
import com.cynetix.sec.utils.SessionHelper;

import java.io.IOException;
import java.util.Optional;
import java.util.stream.Stream;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

@Component
public class TokenCookieFilter extends GenericFilterBean {
    @Autowired
    private SzssUserDetailService userDetailsService;
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest httpServletRequest = (HttpServletRequest) request;
        Cookie[] cookies = httpServletRequest.getCookies();
        // Skips the lookup when the request is already authenticated or has no cookies. getCookies
        // returns null when the request has none.
        if (SecurityContextHolder.getContext().getAuthentication() == null&&cookies!=null&&cookies.length>0) {
            // 通过token cookie恢复登录状态
            Optional<Cookie> tokenCookie = Stream.of(httpServletRequest.getCookies()).filter(d->{
                return d.getName().equals(AuthenticationConfig.COOKIE_TOKEN);
            }).findFirst();
            String token = null;
            // The assignment inside the condition captures the cookie value, and an empty value
            // counts as no token.
            if(tokenCookie.isPresent()&&StringUtils.isNotEmpty(token = tokenCookie.get().getValue())){
                UserDetails userDetails = userDetailsService.loadUserByUsername(token, AuthenticationConfig.PROVIDER_SELFTOKEN);
                if(userDetails!=null){
                    // The three-argument constructor marks the token as authenticated. The
                    // credentials are the literal "default", and the loaded user goes into
                    // details.
                    UsernamePasswordAuthenticationToken authentication = new UsernamePasswordAuthenticationToken(token, "default", userDetails.getAuthorities());
                    authentication.setDetails(userDetails);
                    // TokenValidateFilter reads this token back through SessionHelper.getToken to
                    // re-check it.
                    SessionHelper.setToken(httpServletRequest,token);
                    SecurityContextHolder.getContext().setAuthentication(authentication);
                }
            }
        }
        chain.doFilter(request, response);
    }
}
