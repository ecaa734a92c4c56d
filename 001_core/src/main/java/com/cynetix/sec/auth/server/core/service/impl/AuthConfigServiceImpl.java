/*
 * Publishes, as a Dubbo service, the two login entry URLs that the configuration bean builds. The
 * form login URL and the dingding login URL are each returned straight from
 * AuthoriseConfigProperty, with nothing added.
 */
package com.cynetix.sec.auth.server.core.service.impl;

import com.cynetix.sec.auth.server.core.properties.AuthoriseConfigProperty;
import com.cynetix.sec.authserver.api.service.AuthConfigService;

import org.apache.dubbo.config.annotation.Service;
import org.springframework.beans.factory.annotation.Autowired;

@Service
public class AuthConfigServiceImpl implements AuthConfigService {

    @Autowired
    private AuthoriseConfigProperty authoriseConfigProperty;

    public String formLoginUrl() {
        return authoriseConfigProperty.getFullFormLoginUrl();
    }

    public String dingdingLoginUrl() {
        return authoriseConfigProperty.getFullDindingLoginUrl();
    }
}
