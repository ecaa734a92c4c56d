/*
 * Registers mapper interfaces through MapperScan on the dao package pattern. It adds the
 * MyBatis-Plus pagination interceptor, which turns the Page passed to selectPage in BaseMapperExt
 * into a row limit.
 */
package com.cynetix.sec.middle.config;

import com.baomidou.mybatisplus.plugins.PaginationInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@MapperScan(MybatisPlusConfig.PACKAGE)
public class MybatisPlusConfig
{
	static final String PACKAGE = "com.cynetix.sec.middle.dao.*";

	@Bean
	public PaginationInterceptor paginationInterceptor()
	{
		return new PaginationInterceptor();
	}
}
