/*
 * Resolves users for the provider_token group by passing the supplied token to
 * AuthTokenService.verifyToken. The shown implementation of that service answers from
 * LocalCacheToken. A valid token becomes a user whose username is the token itself, with a fixed
 * password and the single authority "default". An invalid or unknown token yields null.
 */
package com.cynetix.sec.auth.server.core.service.impl;

import com.cynetix.sec.authserver.api.model.AuthUserInfo;
import com.cynetix.sec.authserver.api.model.TokenStatus;
import com.cynetix.sec.authserver.api.service.AuthTokenService;
import com.cynetix.sec.authserver.api.service.AuthUserService;

import java.util.Arrays;

import org.apache.dubbo.config.annotation.Reference;
import org.apache.dubbo.config.annotation.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Service(group = AuthUserServiceTokenImpl.PROVIDER_NAME)
public class AuthUserServiceTokenImpl implements AuthUserService {

	private static final Logger log = LoggerFactory.getLogger(AuthUserServiceTokenImpl.class);

	@Reference
	private AuthTokenService authTokenService;

	public static final String PROVIDER_NAME = "provider_token";
	private static final String PASSWORD_DEFAULT = "default_password";
	private static final String AUTHORITIES_DEFAULT = "default";

	/**
	 * @param token
	 * @return 返回系统内部用户
	 */
	@Override
	public AuthUserInfo loadUserInfoByName(String token) {
		log.info("loadUserInfoByName:[token]:[{}]", token);
		TokenStatus tokenStatus = authTokenService.verifyToken(token);
		// Unknown tokens and tokens whose stored status is not the valid one both end here with
		// null.
		if (!tokenStatus.getValidity()) {
			return null;
		}
		AuthUserInfo authUserInfo = new AuthUserInfo();
		// The user's identity is the raw token string, not a name stored with the token row.
		authUserInfo.setUsername(token);
		// Unlike the form provider, this password is a constant set as-is, not passed through an
		// encoder.
		authUserInfo.setPassword(PASSWORD_DEFAULT);
		authUserInfo.setAuthorities(Arrays.asList(AUTHORITIES_DEFAULT));
		return authUserInfo;
	}

	public AuthUserInfo loadUserInfoByGive(String token) {
		return loadUserInfoByName(token);
	}
}
