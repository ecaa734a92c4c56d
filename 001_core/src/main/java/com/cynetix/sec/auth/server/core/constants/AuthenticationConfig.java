package com.cynetix.sec.auth.server.core.constants;

/**
 * @apiNote authentication_providr,值的范围，前端输入到服务器
 **/
public class AuthenticationConfig {
    /**
     * 使用form表单登陆的模式时 authentication_provider的值，默认的
     */
    public static final String PROVIDER_FORM_DEFAULT="provider_form_default";
    /**
     * 使用token登陆的模式时，authentication_provider的值
     */
    public static final String PROVIDER_DINGDING_TOKEN="dingDing";
    /**
     * 使用token登陆的模式时，authentication_provider的值
     * 通过表单携带token登陆，
     * ajax登陆时不使用
     */
    public static final String PROVIDER_SELFTOKEN="provider_token";

    /**
     * 业务登录式 provider名称，登录时可单独传入provider的值
     */
    public static final String PARAM_NAME_PROVIDER="provider";

    /**
     * cookie token键
     */
    public static final String COOKIE_TOKEN="random^_token_^value";
}
