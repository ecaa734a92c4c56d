/*
 * Holds the authorisation settings bound from szss.config.authorise together with the servlet
 * context path, builds full login URLs from them, and decides which redirect targets the login
 * handlers may follow.
 */
package com.cynetix.sec.auth.server.core.properties;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * @description:授权服务相关dinfig
 **/
@Data
@ConfigurationProperties(prefix="szss.config.authorise")
public class AuthoriseConfigProperty {

    /**
     * 授权服务器地址
     */
    private String domain;

    /**
     * 授权服务器表单登录地址，不含context-path
     */
    private String formLoginUrl;

    /**
     * 内部扫码登录地址，不含context-path
     */
    private String dingdingLoginUrl;

    /**
     * 授权服务器登录地址包含context-path
     */
    private String fullFormLoginUrlTmp;

    /**
     * 内部扫码登录
     */
    private String fullDindingLoginUrlTmp;

    /**
     * 登录后允许跳转的主机，相对地址总是允许
     */
    private List<String> redirectHosts;

    @Value("${server.servlet.context-path}")
    private String contextPath;

    /**
     * Joins domain, context path and form path once and caches the result in fullFormLoginUrlTmp;
     * for example, a context path of /auth and a form path of /login give the domain followed by
     * /auth/login. A value already configured in fullFormLoginUrlTmp is returned unchanged.
     */
    public String getFullFormLoginUrl() {
        if(getFullFormLoginUrlTmp()==null){
            setFullFormLoginUrlTmp(getDomain()+contextPath+getFormLoginUrl());
        }
        return getFullFormLoginUrlTmp();
    }
    public String getFullDindingLoginUrl() {
        if(getFullDindingLoginUrlTmp()==null){
            setFullDindingLoginUrlTmp(getDomain()+contextPath+getDingdingLoginUrl());
        }
        return getFullDindingLoginUrlTmp();
    }

    /**
     * @return url，若它不是相对地址，也不是指向允许主机的http(s)地址，则为null
     */
    public String allowedRedirectUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            URI uri = new URI(url);
            // A relative URL has no scheme and no authority, so /home?x=1 passes but //host/path
            // does not. An absolute URL passes only with http or https and a host listed exactly
            // in redirectHosts. If redirectHosts is null, only relative URLs pass.
            boolean relative = uri.getScheme() == null && uri.getAuthority() == null;
            boolean allowedHost = ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                    && redirectHosts != null && redirectHosts.contains(uri.getHost());
            return relative || allowedHost ? url : null;
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
