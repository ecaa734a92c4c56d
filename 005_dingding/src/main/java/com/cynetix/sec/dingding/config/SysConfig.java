package com.cynetix.sec.dingding.config;

import feign.Logger;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SysConfig {

    /**
     * [NONE|BASIC|HEADERS|FULL]
     * NONE 不记录
     * BASIC 记录请求方法的URL以及响应的状态码和接口执行时间
     * HEADERS 记录BASIC级别基础上的请求和响应头信息
     * FULL 记录请求和响应的body、元数据及请求的详细信息
     */
    @Bean
    public Logger.Level feignLoggerLevel(){
        return Logger.Level.FULL;
    }
}
