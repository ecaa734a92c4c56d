/*
 * Declares a single operation that returns an access token as a string.
 */
package com.cynetix.sec.dingding.api;

public interface AccessTokenService {

    String accessToken();
}
