/*
 * Empty Spring configuration class that declares no beans of its own.
 */
package com.cynetix.sec.auth.server.core.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class CoreConfig {
}
