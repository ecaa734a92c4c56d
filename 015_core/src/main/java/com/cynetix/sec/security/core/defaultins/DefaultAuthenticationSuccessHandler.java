/*
 * After login, stores the authenticated name in the session as the token, then returns the client
 * to the page it asked for before login: AJAX callers get that URL inside a SimpleDTO, others an
 * HTTP redirect.
 */
package com.cynetix.sec.security.core.defaultins;

import com.alibaba.fastjson.JSON;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.RequestUtils;
import com.cynetix.sec.utils.SessionHelper;
import com.cynetix.sec.utils.UrlUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.savedrequest.HttpSessionRequestCache;
import org.springframework.security.web.savedrequest.SavedRequest;
import org.springframework.stereotype.Component;

/**
 * 登录成功后返回登录前请求的页面
 */
@Component
public class DefaultAuthenticationSuccessHandler implements AuthenticationSuccessHandler {

    @Override
    public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException, ServletException {
        // The authenticated name is the token, kept for TokenValidateFilter
        SessionHelper.setToken(request, authentication.getName());
        // Reads the request Spring Security saved in the session when it turned away the
        // unauthenticated user; when login was opened directly there is none, so the site root is
        // used.
        SavedRequest savedRequest = new HttpSessionRequestCache().getRequest(request, response);
        // getRedirectUrlFix builds the URL from the real-host header, as the tests show, not from
        // the host the server saw.
        String redirectUrl = savedRequest == null ? "/" : UrlUtils.getRedirectUrlFix(savedRequest);
        if (RequestUtils.isAjax(request)) {
            response.setContentType("application/json;charset=UTF-8");
            response.getWriter().write(JSON.toJSONString(new SimpleDTO<>(redirectUrl)));
            // Returning here keeps sendRedirect from running after the body is written.
            return;
        }
        response.sendRedirect(redirectUrl);
    }
}
