/*
 * Starts the Spring Boot service. Component scanning covers all of com.cynetix.sec rather than
 * only this package, so beans from sibling packages such as the security chain base class are
 * registered, and Feign client interfaces are enabled.
 */
package com.cynetix.sec.middle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.web.bind.annotation.RestController;

/**
 * 中台核心服务启动类
 */

@SpringBootApplication(scanBasePackages = "com.cynetix.sec")
@RestController
@EnableFeignClients
public class MiddleCoreApp
{
	private static final Logger log = LoggerFactory.getLogger(MiddleCoreApp.class);

	public static void main(String[] args)
	{
		SpringApplication.run(MiddleCoreApp.class, args);
	}
}
