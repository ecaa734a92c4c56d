/*
 * Starts the Spring Boot auth server, scanning every package under com.cynetix and binding
 * AuthoriseConfigProperty, and also acts as a REST controller. main runs the application and then
 * passes the returned context to LocalCacheToken, so that hand-off happens only after startup
 * completes. Once fields are injected, postConstruct logs the configured login URLs. The /test
 * endpoint reads the table list through JdbcTemplate and then throws a ServiceException.
 */
package com.cynetix.sec.auth.server.core;

import com.cynetix.sec.auth.server.core.properties.AuthoriseConfigProperty;
import com.cynetix.sec.auth.server.core.service.impl.LocalCacheToken;
import com.cynetix.sec.exception.ServiceException;
import com.cynetix.sec.utils.DubboDynamicUtils;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 主文件
 *
 */
@SpringBootApplication(scanBasePackages = "com.cynetix.*")
@RestController
@EnableConfigurationProperties(value = {
        AuthoriseConfigProperty.class
})
public class AuthServerApplication {
    private static final Logger log = LoggerFactory.getLogger(AuthServerApplication.class);

    // Each of these dependencies is optional (required = false), so a field stays null when no
    // matching bean exists.
    @Autowired(required = false)
    HttpServletRequest request;

    @Autowired(required = false)
    private DataSource dataSource;

    @Autowired(required = false)
    private JdbcTemplate jdbcTemplate;

    @Autowired(required = false)
    private DubboDynamicUtils dubboDynamicUtils;

    @Autowired(required = false)
    private AuthoriseConfigProperty authoriseConfigProperty;

    public static void main(String[] args) {
        //从springboot 的web容器启动后，返回application运行上下文
        ApplicationContext context = SpringApplication.run(AuthServerApplication.class, args);

        //将运行上下文交给LocalCacheToken保存
        LocalCacheToken.setApplicationContext(context);
    }

    // Runs once after field injection; when no AuthoriseConfigProperty bean was injected, nothing
    // is logged.
    @PostConstruct
    public void postConstruct() {
        if (authoriseConfigProperty != null) {
            log.info("formLoginUrl:{}, dingdingLoginUrl:{}", authoriseConfigProperty.getFullFormLoginUrl(), authoriseConfigProperty.getFullDindingLoginUrl());
        }
    }

    @GetMapping("/test")
    public String test() {
        // The table list is printed to standard output before the throw below, so every call ends
        // in a ServiceException and never returns a string.
        System.out.println(jdbcTemplate.queryForList("show tables"));
        throw new ServiceException("这是测试的异常");
    }


}
