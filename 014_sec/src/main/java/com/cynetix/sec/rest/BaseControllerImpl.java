/*
 * Resolves the caller's identity for controllers. The name of the authenticated principal in the
 * Spring Security context is used as a token and looked up through an AuthTokenService proxy from
 * DubboDynamicUtils. The result becomes a LoginInfo holding the user id and user name.
 */
package com.cynetix.sec.rest;

import com.cynetix.sec.authserver.api.model.TokenDO;
import com.cynetix.sec.authserver.api.service.AuthTokenService;
import com.cynetix.sec.constant.CodeEnum;
import com.cynetix.sec.exception.ServiceException;
import com.cynetix.sec.model.dto.LoginInfo;
import com.cynetix.sec.utils.DubboDynamicUtils;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContextHolder;

public class BaseControllerImpl {
	@Autowired
	private DubboDynamicUtils dubboDynamicUtils;

	/**
	 * Returns null when the token is null or empty, or when the token service returns no record,
	 * so callers must handle a missing identity.
	 */
	private LoginInfo getRealLoginInfo(String token){
		if(StringUtils.isNotEmpty(token)) {
			AuthTokenService tokenService = dubboDynamicUtils.getProxy(AuthTokenService.class);
			TokenDO tokenDO = tokenService.getTokenInfo(token);
			if (tokenDO != null) {
				LoginInfo loginInfo = new LoginInfo();
				loginInfo.setUserId(tokenDO.getUserId());
				loginInfo.setUserName(tokenDO.getUsername());
				return loginInfo;
			}
		}
		return null;
	}

	/**
	 * 获取用户信息
	 * @return
	 */
	private LoginInfo getRealLoginInfo(){
		return getRealLoginInfo(SecurityContextHolder.getContext().getAuthentication().getName());
	}

	/**
	 * When require is true, a missing identity throws ServiceException with CodeEnum.UNLOGIN. When
	 * it is false, the method returns null.
	 */
	public LoginInfo loginInfo(Boolean require){
		LoginInfo loginInfo = getRealLoginInfo();
		if(loginInfo == null && require){
			throw new ServiceException("未能获取身份信息", CodeEnum.UNLOGIN);
		}
		return loginInfo;
	}

	/**
	 * 获取用户信息, 并且必须获取成功
	 * @return
	 */
	public LoginInfo loginInfoRequire(){
		return loginInfo(true);
	}
}
