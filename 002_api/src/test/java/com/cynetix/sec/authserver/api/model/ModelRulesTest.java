/*
 * Checks model defaults. TokenRequestParam rejects an empty or null required field with
 * IllegalArgumentException but falls back to its defaults for the rest. AuthUserInfo replaces
 * empty authorities with DEFAULT_AUTHORITIES and a null addition map with an empty one.
 */
package com.cynetix.sec.authserver.api.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class ModelRulesTest {

    @Test
    void tokenRequestParamRejectsEmptyRequiredFieldsAndDefaultsTheRest() {
        TokenRequestParam param = new TokenRequestParam();
        assertThrows(IllegalArgumentException.class, () -> param.setClientId(""));
        assertThrows(IllegalArgumentException.class, () -> param.setUsername(null));
        // An empty grant type does not throw; it reads back as DEFAULT_GRANT. The provider was
        // never set and reads as DEFAULT_PROVIDER.
        param.setGrantType("");
        assertEquals(TokenRequestParam.DEFAULT_GRANT, param.getGrantType());
        assertEquals(TokenRequestParam.DEFAULT_PROVIDER, param.getProvider());
    }

    @Test
    void authUserInfoFallsBackToDefaultAuthorities() {
        AuthUserInfo info = new AuthUserInfo("u", "p", Collections.emptyList());
        assertEquals(AuthUserInfo.DEFAULT_AUTHORITIES, info.getAuthorities());
        info.setAdditionInfoMap(null);
        assertEquals(0, info.getAdditionInfoMap().size());
    }
}
