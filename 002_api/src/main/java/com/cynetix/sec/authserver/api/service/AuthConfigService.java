/*
 * Declares two no-argument lookups, each returning a single String.
 */
package com.cynetix.sec.authserver.api.service;

public interface AuthConfigService {

    String formLoginUrl();

    String dingdingLoginUrl();

}
