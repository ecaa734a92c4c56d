/*
 * Registers an MVC configurer whose view-controller hook adds no mappings, so view routing stays
 * as Spring's defaults set it.
 */
package com.cynetix.sec.auth.server.core.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

   @Override
    public void addViewControllers(ViewControllerRegistry registry) {
    }

}
