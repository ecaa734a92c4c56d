/*
 * On logout, overwrites the token cookie with an empty, already expired one so the browser drops
 * it.
 */
package com.cynetix.sec.security.core.defaultins;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.logout.LogoutHandler;

/**
 * 注销时使登录token cookie过期
 */
public class CookieManageLogoutHandler implements LogoutHandler {

    /**
     * 授权服务器写入的token cookie键
     */
    public static final String COOKIE_TOKEN = "random^_token_^value";

    @Override
    public void logout(HttpServletRequest request, HttpServletResponse response, Authentication authentication) {
        Cookie tokenCookie = new Cookie(COOKIE_TOKEN, null);
        // Max-Age 0 tells the browser to delete the cookie at once.
        tokenCookie.setMaxAge(0);
        // A browser deletes only the cookie matching name, path and domain; no domain is set, so
        // this removes a host-only cookie at path /.
        tokenCookie.setPath("/");
        response.addCookie(tokenCookie);
    }
}
