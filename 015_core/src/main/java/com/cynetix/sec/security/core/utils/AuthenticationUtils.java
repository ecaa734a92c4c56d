/*
 * Resolves the caller's full user info in two remote lookups: a token service maps a token to a
 * username and provider, then a user-service proxy for that provider loads the user. The
 * no-argument overload passes the Spring Security authentication name into the token overload.
 * Each missing step yields null.
 */
package com.cynetix.sec.security.core.utils;

import com.cynetix.sec.authserver.api.model.AuthUserInfo;
import com.cynetix.sec.authserver.api.model.TokenDO;
import com.cynetix.sec.authserver.api.service.AuthTokenService;
import com.cynetix.sec.authserver.api.service.AuthUserService;
import com.cynetix.sec.utils.DubboDynamicUtils;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

@Component
public class AuthenticationUtils {

    @Autowired
    private DubboDynamicUtils dubboDynamicUtils;

    /**
     * 根据传入的token值，穿透获取真正的用户登录信息
     */
    public AuthUserInfo getRealLoginInfo(String token){
        // A null or empty token returns null without any remote call.
        if(StringUtils.isNotEmpty(token)) {
            AuthTokenService tokenService = dubboDynamicUtils.getProxy(AuthTokenService.class);
            TokenDO tokenDO = tokenService.getTokenInfo(token);
            if (tokenDO != null) {
                // The proxy is picked by the token's provider, so each provider's users are loaded
                // from their own service.
                AuthUserService authUserService = dubboDynamicUtils.getProxy(AuthUserService.class, tokenDO.getProvider());
                return authUserService.loadUserInfoByGive(tokenDO.getUsername());
            }
        }
        return null;
    }

    /**
     * 从Spring Security上下文中，穿透获取真正的用户登录信息
     */
    public AuthUserInfo getRealLoginInfo(){
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication == null) {
            return null;
        }
        // The principal name is used as the token value itself.
        return getRealLoginInfo(authentication.getName());
    }
}
