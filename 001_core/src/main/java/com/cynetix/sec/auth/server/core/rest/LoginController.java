/*
 * Exposes two HTTP endpoints of the auth server. One runs after authentication and redirects the
 * browser to a permitted URL, with the session token added as a query parameter. The other empties
 * the local token cache, so the next token check reloads the table.
 */
package com.cynetix.sec.auth.server.core.rest;

import com.cynetix.sec.auth.server.core.properties.AuthoriseConfigProperty;
import com.cynetix.sec.auth.server.core.service.impl.LocalCacheToken;
import com.cynetix.sec.authserver.api.service.AuthTokenService;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.SessionHelper;
import com.cynetix.sec.utils.UrlUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.Reference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LoginController {

    private Logger logger = LoggerFactory.getLogger(getClass());

    @Reference
    private AuthTokenService authTokenService;
    @Autowired
    private AuthoriseConfigProperty authoriseConfigProperty;

    @GetMapping("/login/validate")
    public Object loginBack(HttpServletRequest request, HttpServletResponse response) throws IOException {
        logger.info("认证成功回调处理");
        // A null or empty result from allowedRedirectUrl means no redirect. The method then only
        // logs and returns null with no body.
        String redirectUrl = authoriseConfigProperty.allowedRedirectUrl(request.getParameter("redirect_url"));
        if (StringUtils.isNotEmpty(redirectUrl)) {
            String token = SessionHelper.getToken(request);
            // The token travels as a plain "token=<value>" query item. Whatever
            // SessionHelper.getToken returns, including null, is concatenated as text.
            redirectUrl = UrlUtils.addQuery(redirectUrl, "token=" + token);
            logger.info("redirect to:" + redirectUrl);
            response.sendRedirect(redirectUrl);
            // sendRedirect has already committed the response, so null is returned and no body is
            // written.
            return null;
        }
        logger.info("no redirect url");
        return null;
    }

    @GetMapping("/login/refreshToken")
    public SimpleDTO refreshToken() {
        // Dropping the map forces the next findToken or updateToken to reload every row of
        // token_info. This picks up tokens written outside this process.
        LocalCacheToken.clear();
        return new SimpleDTO();
    }

}
