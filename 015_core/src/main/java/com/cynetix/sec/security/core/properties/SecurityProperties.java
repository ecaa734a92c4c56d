/*
 * Binds settings under the szss.security prefix; browser.loginPage defaults to
 * /authentication/require when not configured.
 */
package com.cynetix.sec.security.core.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 安全配置
 */
@Data
@ConfigurationProperties(prefix = "szss.security")
public class SecurityProperties {

    /**
     * Created up front so the defaults hold when no browser settings are given.
     */
    private BrowserProperties browser = new BrowserProperties();

    @Data
    public static class BrowserProperties {
        /**
         * 未登录时跳转的地址，由LoginRequireController处理
         */
        private String loginPage = "/authentication/require";
    }
}
