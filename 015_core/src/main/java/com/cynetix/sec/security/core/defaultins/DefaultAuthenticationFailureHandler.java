/*
 * Answers a failed login with HTTP 401 and a JSON SimpleDTO built from the exception: the
 * EXCEPTION_MESSAGE code, success false, and the exception's own message.
 */
package com.cynetix.sec.security.core.defaultins;

import com.alibaba.fastjson.JSON;
import com.cynetix.sec.model.dto.SimpleDTO;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.stereotype.Component;

/**
 * 登录失败时返回错误信息
 */
@Component
public class DefaultAuthenticationFailureHandler implements AuthenticationFailureHandler {

    @Override
    public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response, AuthenticationException e) throws IOException, ServletException {
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        // The charset must be set before getWriter is called, or the writer keeps its default
        // encoding and the Chinese messages are garbled.
        response.setContentType("application/json;charset=UTF-8");
        // fastjson serializes through the getters Lombok generates.
        response.getWriter().write(JSON.toJSONString(new SimpleDTO(e)));
    }
}
