/*
 * Carries the client and user credentials plus a grant type and provider for a token request. The
 * four credential setters reject null or empty input with IllegalArgumentException. grantType and
 * provider instead fall back to "password" and "default". The grant default is applied in its
 * setter, but the provider default is applied lazily in its getter. Fields whose setter never runs
 * stay null.
 */
package com.cynetix.sec.authserver.api.model;

import java.io.Serializable;

public class TokenRequestParam implements Serializable {

    private String clientId;
    private String clientSecret;
    private String username;
    private String password;
    private String grantType;
    private String provider;

    public final static String DEFAULT_GRANT = "password";
    public final static String DEFAULT_PROVIDER = "default";

    /**
     * Only null and the zero-length string count as missing, so a value such as " " passes every
     * check.
     */
    private boolean StringNullOrEmpty(String source){
        return source == null || source.length()<=0;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        if(StringNullOrEmpty(clientId)){
            throw new IllegalArgumentException("clientId不能为空");
        }

        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        if(StringNullOrEmpty(clientSecret)){
            throw new IllegalArgumentException("clientSecret不能为空");
        }
        this.clientSecret = clientSecret;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        if(StringNullOrEmpty(username)){
            throw new IllegalArgumentException("username不能为空");
        }
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {

        if(StringNullOrEmpty(password)){
            throw new IllegalArgumentException("password不能为空");
        }

        this.password = password;
    }

    public String getGrantType() {
        return grantType;
    }

    /**
     * For example, null or "" stores "password", and any other value is kept unchanged.
     */
    public void setGrantType(String grantType) {
        if(StringNullOrEmpty(grantType)){
            grantType = DEFAULT_GRANT;
        }
        this.grantType = grantType;
    }

    /**
     * The getter writes the default back into the field, so a null or empty provider becomes
     * "default" on the first read.
     */
    public String getProvider() {
        if(StringNullOrEmpty(provider)){
            provider = DEFAULT_PROVIDER;
        }
        return provider;
    }
}
