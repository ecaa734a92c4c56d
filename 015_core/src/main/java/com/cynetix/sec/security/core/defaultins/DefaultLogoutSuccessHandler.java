/*
 * Handles a successful logout by asking the remote token service to set TokenDO.STATUS_UNVALID for
 * the logged-out user's name, then, for AJAX callers only, writing a JSON body made from
 * SimpleDTO(true).
 */
package com.cynetix.sec.security.core.defaultins;

import com.alibaba.fastjson.JSON;
import com.cynetix.sec.authserver.api.model.TokenDO;
import com.cynetix.sec.authserver.api.service.AuthTokenService;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.RequestUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.dubbo.config.annotation.Reference;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;
import org.springframework.stereotype.Component;

@Component
public class DefaultLogoutSuccessHandler implements LogoutSuccessHandler {

    @Reference
    private AuthTokenService authTokenService;

    @Override
    public void onLogoutSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException, ServletException {
        // Authentication is null when nobody was logged in, and then no token status is changed.
        if (authentication != null) {
            authTokenService.updateTokenStatus(authentication.getName(), TokenDO.STATUS_UNVALID);
        }
        // Requests that are not AJAX get nothing written by this handler.
        if (RequestUtils.isAjax(request)) {
            SimpleDTO simpleDTO = new SimpleDTO(true);
            response.setContentType("application/json;charset=UTF-8");
            response.getWriter().write(JSON.toJSONString(simpleDTO));
        }
    }
}
