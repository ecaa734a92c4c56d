/*
 * Completes a successful login by giving the user a token, storing it and sending the client on to
 * its next page. The principal is read from the security context and converted to SzssUserDetail,
 * and its username and provider key a lookup in AuthTokenService that reuses an existing token or
 * saves a new random one. The token is then marked valid and placed in the session and in an
 * HttpOnly cookie. The redirect target comes from redirect_url, then the saved request, then the
 * root; ajax callers receive it as JSON, and other callers get a script page that navigates there
 * with the token appended.
 */
package com.cynetix.sec.auth.server.core.config.security.handlers;

import com.alibaba.fastjson.JSON;
import com.cynetix.sec.auth.server.core.config.security.SzssUserDetail;
import com.cynetix.sec.auth.server.core.constants.AuthenticationConfig;
import com.cynetix.sec.auth.server.core.properties.AuthoriseConfigProperty;
import com.cynetix.sec.authserver.api.model.TokenDO;
import com.cynetix.sec.authserver.api.service.AuthTokenService;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.RequestUtils;
import com.cynetix.sec.utils.SessionHelper;
import com.cynetix.sec.utils.UrlUtils;

import java.io.IOException;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.Reference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.savedrequest.HttpSessionRequestCache;
import org.springframework.security.web.savedrequest.RequestCache;
import org.springframework.security.web.savedrequest.SavedRequest;
import org.springframework.stereotype.Component;

@Component
public class AuthenticationSuccessHandlerImp implements AuthenticationSuccessHandler {

    private Logger logger= LoggerFactory.getLogger(AuthenticationSuccessHandlerImp.class);

    @Reference
    private AuthTokenService authTokenService;
    @Autowired
    private AuthoriseConfigProperty authoriseConfigProperty;

    @Override
    public void onAuthenticationSuccess(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Authentication authentication) throws IOException, ServletException {
        logger.info("["+authentication.getName()+"]登陆成功");
        Boolean isAjax = RequestUtils.isAjax(httpServletRequest);

        Object principal = SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        // A principal that is not UserDetails ends the method with no response body, no token and
        // no cookie written.
        if(principal==null || (principal instanceof UserDetails)==false){
            return ;
        }
        UserDetails userDetails = (UserDetails) principal;

        //转换为SzssUserDetail，取用户名和provider
        SzssUserDetail user = SzssUserDetail.toSzssUserDetail(userDetails);

        String redirectUrl = authoriseConfigProperty.allowedRedirectUrl(httpServletRequest.getParameter("redirect_url"));
        String token=null;
        if(StringUtils.isEmpty(token)){
            //按用户名和provider查找已有token，没有则新建并保存
            TokenDO tokenDO = authTokenService.findFirstByUsername(user.getUsername(),user.getProvider());
            if(tokenDO==null){
                // A new token starts as a random UUID; the value used afterwards is the one that
                // SessionHelper.setToken returns.
                token= SessionHelper.setToken(httpServletRequest,UUID.randomUUID().toString());
                tokenDO =new TokenDO();
                tokenDO.setToken(token);
                tokenDO.setUsername(user.getUsername());
                tokenDO.setProvider(user.getProvider());
                authTokenService.saveToken(tokenDO);
            }else{
                token = tokenDO.getToken();
            }
        }
        //将token状态更新为有效
        authTokenService.updateTokenStatus(token,TokenDO.STATUS_VALID);
        SessionHelper.setToken(httpServletRequest,token);
        logger.info("token issued for:"+user.getUsername());
        if(StringUtils.isEmpty(redirectUrl)){
            RequestCache requestCache = new HttpSessionRequestCache();
            SavedRequest savedRequest = requestCache.getRequest(httpServletRequest,httpServletResponse);
            if(savedRequest!=null) {
                // Unlike the failure handler, this passes the saved request through
                // UrlUtils.getRedirectUrlFix instead of calling getRedirectUrl.
                redirectUrl = UrlUtils.getRedirectUrlFix(savedRequest);
            }
        }
        if(StringUtils.isEmpty(redirectUrl)){
            redirectUrl="/";
        }
        logger.info("redirect url:"+redirectUrl);

        //将token写到cookie中去
        Cookie tokenCookie = new Cookie(AuthenticationConfig.COOKIE_TOKEN,token);
        tokenCookie.setHttpOnly(true);
        tokenCookie.setPath("/");
        httpServletResponse.addCookie(tokenCookie);
        if(isAjax){
            httpServletResponse.setContentType("application/json;charset=UTF-8");
            SimpleDTO<Object> responseDTO = new SimpleDTO<>(redirectUrl);
            httpServletResponse.getWriter().write(JSON.toJSONString(responseDTO));
        }else {
            httpServletResponse.setContentType("text/html");
            // escapeEcmaScript escapes quotes and backslashes, so the whole URL, token query
            // included, stays inside the single-quoted JavaScript string.
            httpServletResponse.getWriter().write("<script type='text/javascript'>location.href='"+StringEscapeUtils.escapeEcmaScript(UrlUtils.addQuery(redirectUrl,"token="+token))+"';</script>");
        }

    }
}
