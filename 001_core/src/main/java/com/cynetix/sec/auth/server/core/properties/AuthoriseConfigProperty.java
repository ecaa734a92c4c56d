package com.cynetix.sec.auth.server.core.properties;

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

    @Value("${server.servlet.context-path}")
    private String contextPath;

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
}
