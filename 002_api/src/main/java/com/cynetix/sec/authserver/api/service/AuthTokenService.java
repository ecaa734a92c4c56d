/*
 * Declares token operations: lookup by token value, verification that returns a status, lookup by
 * username and provider, saving, and status updates.
 */
package com.cynetix.sec.authserver.api.service;

import com.cynetix.sec.authserver.api.model.TokenDO;
import com.cynetix.sec.authserver.api.model.TokenStatus;

public interface AuthTokenService {

    TokenDO getTokenInfo(String token);

    TokenStatus verifyToken(String token);

    TokenDO findFirstByUsername(String username,String provider);

    void saveToken(TokenDO tokenDO);

    void updateTokenStatus(String token, Integer status);
}
