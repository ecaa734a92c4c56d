/*
 * Serves the login entry point by redirecting the unauthenticated user to the auth server's login
 * page, with a redirect_url that brings them back to /authentication/selftoken on this app. When
 * the request saved before login carried a dingDingCode, the dingdingLoginUrl with that code
 * appended is used. Otherwise the formLoginUrl is used.
 */
package com.cynetix.sec.security.core.rest;

import com.cynetix.sec.authserver.api.service.AuthConfigService;
import com.cynetix.sec.security.core.properties.SecurityProperties;
import com.cynetix.sec.utils.UrlUtils;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.Reference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.web.savedrequest.HttpSessionRequestCache;
import org.springframework.security.web.savedrequest.RequestCache;
import org.springframework.security.web.savedrequest.SavedRequest;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 登录方法请求controller
 */
@RestController
public class LoginRequireController {

    private Logger logger = LoggerFactory.getLogger(getClass());

    private static final String CONST_EQUAL = "=";
    private static final String PARAM_DINGDING_CODE_NAME = "dingDingCode";
    @Reference
    private AuthConfigService authConfigService;
    private static final String TOKEN_NAME="token";
    @Autowired
    private SecurityProperties securityProperties;

    @GetMapping(value = "/authentication/require",produces = "application/json;charset=UTF-8")
    public Object require(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String authServerLoginUrl=null;

        RequestCache requestCache = new HttpSessionRequestCache();
        // The saved request is the one that was stopped for lack of a login, and it is null when
        // the user came to this URL directly.
        SavedRequest savedRequest = requestCache.getRequest(request, response);
        if(savedRequest!=null){
            // StringUtils.join with no separator concatenates repeated dingDingCode values, and a
            // missing parameter gives null, which isNotEmpty rejects.
            String dingDingCode = StringUtils.join(savedRequest.getParameterValues(PARAM_DINGDING_CODE_NAME));
            if(StringUtils.isNotEmpty(dingDingCode)){
                String queryString=PARAM_DINGDING_CODE_NAME+CONST_EQUAL+URLEncoder.encode(dingDingCode,"utf-8");
                authServerLoginUrl= UrlUtils.addQuery(authConfigService.dingdingLoginUrl(),queryString);
            }
        }
        // Covers both the case with no saved request and a saved request that has no code.
        if(StringUtils.isEmpty(authServerLoginUrl)){
            authServerLoginUrl=authConfigService.formLoginUrl();
        }


        String currentDomain = UrlUtils.fetchDomain(request.getRequestURL().toString());

        String backUrl = UrlUtils.combinePath(UrlUtils.combinePath(currentDomain, request.getContextPath()),"/authentication/selftoken");
        // The back URL is encoded so that all of it, with its own slashes and colon, travels as a
        // single redirect_url value.
        backUrl= URLEncoder.encode(backUrl,"utf-8");
        String targetUrl = UrlUtils.addQuery(authServerLoginUrl, "redirect_url=" + backUrl);
        logger.info("未登陆，redirect to:"+targetUrl);
        response.sendRedirect(targetUrl);
        // sendRedirect has already committed the response, so no body is returned.
        return null;
    }


}
