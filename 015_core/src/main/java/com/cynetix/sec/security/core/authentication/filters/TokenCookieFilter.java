/*
 * Restores a login from the token cookie when nothing has authenticated the request yet. It finds
 * the cookie named by CookieManageLogoutHandler.COOKIE_TOKEN and resolves its value to a user
 * through UserDetailServiceSzss with the "provider_token" key. On success it stores the token in
 * the session through SessionHelper and puts a SelfTokenAuthenticationToken into the
 * SecurityContextHolder. TokenValidateFilter reads that session token on later requests. The
 * service bean is looked up from the ApplicationContext on each matching request, not at
 * construction.
 */
package com.cynetix.sec.security.core.authentication.filters;

import com.cynetix.sec.security.core.authentication.selftoken.SelfTokenAuthenticationToken;
import com.cynetix.sec.security.core.defaultins.CookieManageLogoutHandler;
import com.cynetix.sec.security.core.service.UserDetailServiceSzss;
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
import org.springframework.context.ApplicationContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.web.filter.GenericFilterBean;

/**
 * Restores a login from the auth server's token cookie ({@link CookieManageLogoutHandler#COOKIE_TOKEN}) when the request is not yet authenticated.
 * It never blocks: the chain always continues.
 */
public class TokenCookieFilter extends GenericFilterBean {


    /**
     * Used only inside doFilter to fetch UserDetailServiceSzss when a non-empty token cookie is
     * found.
     */
    private ApplicationContext applicationContext;

    public TokenCookieFilter( ApplicationContext applicationContext ){
        this.applicationContext=applicationContext;
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest httpServletRequest =  (HttpServletRequest)request;
        Cookie[] cookies = httpServletRequest.getCookies();
        // Skips all work when an authentication already exists or the request sent no cookies;
        // getCookies returns null when there are none.
        if( SecurityContextHolder.getContext().getAuthentication()==null
                && cookies != null && cookies.length>0){
            // Name comparison is exact and case-sensitive, and only the first matching cookie is
            // used if the name repeats.
            Optional<Cookie> tokenCookie = Stream.of(httpServletRequest.getCookies()).filter(
                    cookie->cookie.getName().equals(CookieManageLogoutHandler.COOKIE_TOKEN)
            ).findFirst();
            String token ;
            // The token is assigned inside the condition, so it is only read when the cookie
            // exists; an empty value counts as no token.
            if(tokenCookie.isPresent() && StringUtils.isNotEmpty(token = tokenCookie.get().getValue())){

                UserDetailServiceSzss userDetailsService = applicationContext.getBean(UserDetailServiceSzss.class);
                // A null result means the token did not resolve to a user, and the request simply
                // continues unauthenticated.
                UserDetails userDetails = userDetailsService.loadUserByUsername(token, "provider_token");
                if(userDetails!=null){
                    // The principal is the raw token string, the authorities come from the loaded
                    // user, and the UserDetails object is kept as details.
                    SelfTokenAuthenticationToken selfTokenAuthenticationToken = new SelfTokenAuthenticationToken(token, userDetails.getAuthorities());
                    selfTokenAuthenticationToken.setDetails(userDetails);
                    // Saving the token in the session is what later lets TokenValidateFilter
                    // re-check it.
                    SessionHelper.setToken(httpServletRequest, token);
                    SecurityContextHolder.getContext().setAuthentication(selfTokenAuthenticationToken);
                }
            }
        }
        chain.doFilter(request, response);
    }
}
