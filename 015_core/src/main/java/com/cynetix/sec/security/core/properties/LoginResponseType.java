package com.cynetix.sec.security.core.properties;

/**
 * 登录成功后返回方式
 */
public enum LoginResponseType {

	/**
	 * 跳转
	 */
	REDIRECT,
	/**
	 * 返回json数据
	 */
	JSON
	
}
