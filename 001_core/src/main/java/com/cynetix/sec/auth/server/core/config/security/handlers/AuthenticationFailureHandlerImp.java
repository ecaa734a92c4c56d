/*
 * Handles a failed login: it logs the exception, then redirects a non-ajax request with the error
 * text in the query string, while an ajax request gets the exception wrapped in SimpleDTO as JSON.
 * The redirect target is chosen in this order: the redirect_url parameter if allowedRedirectUrl
 * accepts it, then the URL of the request saved in the session before login, then the site root.
 */
package com.cynetix.sec.auth.server.core.config.security.handlers;

import com.alibaba.fastjson.JSON;
import com.cynetix.sec.auth.server.core.properties.AuthoriseConfigProperty;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.RequestUtils;
import com.cynetix.sec.utils.UrlUtils;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.savedrequest.HttpSessionRequestCache;
import org.springframework.security.web.savedrequest.SavedRequest;
import org.springframework.stereotype.Component;

/**
 *  登陆失败的处理，ajax请求时返回一段json字符串，
 *  非ajax请求时重定向，并在地址中携带错误提示
 */
@Component
public class AuthenticationFailureHandlerImp implements AuthenticationFailureHandler {

    private Logger logger= LoggerFactory.getLogger(AuthenticationSuccessHandlerImp.class);
    @Autowired
    private AuthoriseConfigProperty authoriseConfigProperty;

    @Override
    public void onAuthenticationFailure(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, AuthenticationException e) throws IOException, ServletException {
        logger.error("登陆失败",e);

        if(!RequestUtils.isAjax(httpServletRequest)){
            //如果不是ajax请求则重定向
            String redirectUrl =authoriseConfigProperty.allowedRedirectUrl(httpServletRequest.getParameter("redirect_url"));
            if(StringUtils.isEmpty(redirectUrl)){
                SavedRequest savedRequest= new HttpSessionRequestCache().getRequest(httpServletRequest,httpServletResponse);
                if(savedRequest!=null){
                    redirectUrl  = savedRequest.getRedirectUrl();
                }
            }
            if(StringUtils.isEmpty(redirectUrl)){
                redirectUrl="/";
            }
            // The message is form-encoded before it goes into the query, so spaces become plus
            // signs and reserved characters become percent escapes; for example "Bad credentials"
            // becomes errorMsg=Bad+credentials.
            String errorMsg="errorMsg="+ URLEncoder.encode(e.getMessage(),"utf-8");
            redirectUrl = UrlUtils.addQuery(redirectUrl,errorMsg);
            logger.info("redirect to:{}",redirectUrl);
            httpServletResponse.sendRedirect(redirectUrl);
            // Returning here keeps the JSON branch below from writing to a response that the
            // redirect has already committed.
            return ;
        }
        // Ajax callers get no redirect, so the client must read the error from this JSON body.
        SimpleDTO simpleDTO = new SimpleDTO(e);
        httpServletResponse.setContentType("application/json;charset=UTF-8");
        httpServletResponse.getWriter().write(JSON.toJSONString(simpleDTO));
    }
}
