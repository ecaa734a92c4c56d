/*
 * Declares two ways to load an AuthUserInfo: by username or by a give value.
 */
package com.cynetix.sec.authserver.api.service;

import com.cynetix.sec.authserver.api.model.AuthUserInfo;

public interface AuthUserService {

    AuthUserInfo loadUserInfoByName(String username);

    AuthUserInfo loadUserInfoByGive(String give);

}
