/*
 * Supplies user details for the form login provider in Dubbo group provider_form_default. Any
 * username is accepted. It receives the configured default password, encoded with the injected
 * PasswordEncoder, and the single authority "default".
 */
package com.cynetix.sec.auth.server.core.service.impl;

import com.cynetix.sec.authserver.api.model.AuthUserInfo;
import com.cynetix.sec.authserver.api.service.AuthUserService;

import java.util.Arrays;

import org.apache.dubbo.config.annotation.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.password.PasswordEncoder;

@Service(group = AuthUserServiceDefaultFormImpl.PROVIDER_NAME)
public class AuthUserServiceDefaultFormImpl implements AuthUserService {

    private static final Logger log = LoggerFactory.getLogger(AuthUserServiceDefaultFormImpl.class);
    public static final String PROVIDER_NAME = "provider_form_default";
    private static final String AUTHORITIES_DEFAULT = "default";

    @Autowired
    private PasswordEncoder passwordEncoder;
    @Value("${szss.config.authorise.default-password}")
    private String defaultPassword;

    @Override
    public AuthUserInfo loadUserInfoByName(String username) {
        log.info("loadUserInfoByName:[formdefault]:[{}]", username);
        AuthUserInfo authUserInfo = new AuthUserInfo();
        authUserInfo.setUsername(username);
        // The encoding is redone on every call. Any later password check therefore compares the
        // raw input against the same configured default, which is shared by every username.
        authUserInfo.setPassword(passwordEncoder.encode(defaultPassword));
        authUserInfo.setAuthorities(Arrays.asList(AUTHORITIES_DEFAULT));
        return authUserInfo;
    }

    /**
     * The given id is passed on unchanged as the username, so it gets the same default password
     * and authority.
     */
    public AuthUserInfo loadUserInfoByGive(String userId) {
        return loadUserInfoByName(userId);
    }
}
