package com.cynetix.sec.middle.config;

import com.cynetix.sec.security.core.defaultins.AbstractWebSecurityConfigChain;

import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.stereotype.Component;

@Component
public class WebSecurityConfig extends AbstractWebSecurityConfigChain
{
	@Override
	public void configure(HttpSecurity http) throws Exception
	{
		String[] whiteUrls = new String[]
				{ String.format("%s/**", "/employee"),
						String.format("%s/**", "/organization"),
						String.format("%s/**", "/position"),
						String.format("%s/**", "/hrcode"),
						String.format("%s/**", "/job") };
		http.authorizeRequests().antMatchers(whiteUrls).permitAll();
	}
}
