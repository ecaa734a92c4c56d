/*
 * Adds a lookup by username together with provider to Spring's UserDetailsService.
 */
package com.cynetix.sec.auth.server.core.config.security;

import org.springframework.security.core.userdetails.UserDetailsService;

public interface SzssUserDetailService extends UserDetailsService {
    SzssUserDetail loadUserByUsername(String username, String provider);
}
