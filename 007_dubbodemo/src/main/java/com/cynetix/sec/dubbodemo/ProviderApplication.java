/*
 * Starts a Spring Boot application, with component scanning and auto-configuration rooted at this
 * class's package.
 */
package com.cynetix.sec.dubbodemo;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ProviderApplication {
    public static void main(String[] args){
        SpringApplication.run(ProviderApplication.class,args);
    }
}
