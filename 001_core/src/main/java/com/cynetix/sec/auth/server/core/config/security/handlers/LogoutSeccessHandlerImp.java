/*
 * Answers a completed logout with a JSON SimpleDTO that carries no data, whatever the request
 * type. The class has no @Component annotation, so it runs only where an instance is created and
 * registered explicitly.
 */
package com.cynetix.sec.auth.server.core.config.security.handlers;

import com.alibaba.fastjson.JSON;
import com.cynetix.sec.model.dto.SimpleDTO;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;

public class LogoutSeccessHandlerImp implements LogoutSuccessHandler {
    private Logger logger= LoggerFactory.getLogger(AuthenticationSuccessHandlerImp.class);


    @Override
    public void onLogoutSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException, ServletException {
        logger.info("退出登陆成功");
        // The cast selects the SimpleDTO constructor that takes an Object rather than the one that
        // takes an exception.
        SimpleDTO<Object> simpleDTO = new SimpleDTO<>((Object)null);
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(JSON.toJSONString(simpleDTO));
    }
}
