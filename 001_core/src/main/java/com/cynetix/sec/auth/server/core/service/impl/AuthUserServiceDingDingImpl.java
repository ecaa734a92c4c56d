/*
 * Resolves users for the Dubbo group named by AuthenticationConfig.PROVIDER_DINGDING_TOKEN. Only
 * one fixed code string yields a user, whose username is that code, with a constant password and
 * one authority. Any other code, null included, yields null.
 */
package com.cynetix.sec.auth.server.core.service.impl;

import com.cynetix.sec.auth.server.core.constants.AuthenticationConfig;
import com.cynetix.sec.authserver.api.model.AuthUserInfo;
import com.cynetix.sec.authserver.api.service.AuthUserService;

import java.util.Arrays;

import org.apache.dubbo.config.annotation.Service;

@Service(group = AuthenticationConfig.PROVIDER_DINGDING_TOKEN)
public class AuthUserServiceDingDingImpl implements AuthUserService {

    private static final String PASSWORD_DEFAULT = "default";
    private static final String AUTHORIZES_DEFAULT = "default";


    @Override
    public AuthUserInfo loadUserInfoByName(String dingDingCode) {
        // Calling equals on the literal keeps a null code from throwing; null simply fails the
        // match.
        if(!"code_dingding_128".equals(dingDingCode)){
            return null;
        }
        return new AuthUserInfo(dingDingCode,PASSWORD_DEFAULT,Arrays.asList(AUTHORIZES_DEFAULT));
    }

    /**
     * Delegates, so the id must equal the same fixed code to yield a user.
     */
    public AuthUserInfo loadUserInfoByGive(String userId) {
        return loadUserInfoByName(userId);
    }
}
