/*
 * Turns on binding of SecurityProperties and supplies the HTTP firewall Spring Security uses: a
 * StrictHttpFirewall that also accepts an encoded slash (%2F) in request paths, which it rejects
 * by default.
 */
package com.cynetix.sec.security.core.defaultins;

import com.cynetix.sec.security.core.properties.SecurityProperties;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.web.firewall.HttpFirewall;
import org.springframework.security.web.firewall.StrictHttpFirewall;

@Configuration
@EnableConfigurationProperties(SecurityProperties.class)
public class SecurityCoreConfig {

    @Bean
    public HttpFirewall allowUrlEncodedSlashHttpFirewall() {
        StrictHttpFirewall firewall = new StrictHttpFirewall();
        firewall.setAllowUrlEncodedSlash(true);
        return firewall;
    }
}
