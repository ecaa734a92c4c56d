/*
 * Stores and reads the login token as a single HTTP session attribute.
 */
package com.cynetix.sec.utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 在HTTP session中保存登录token
 */
public class SessionHelper {

    private static final String SESSION_TOKEN = "SESSION_LOGIN_TOKEN";

    public static String setToken(HttpServletRequest request, String token) {
        // getSession() creates a session when none exists, so the token can always be stored.
        request.getSession().setAttribute(SESSION_TOKEN, token);
        return token;
    }

    public static String getToken(HttpServletRequest request) {
        // getSession(false) avoids creating a session just to read, and yields null when there is
        // none.
        HttpSession session = request.getSession(false);
        return session == null ? null : (String) session.getAttribute(SESSION_TOKEN);
    }
}
