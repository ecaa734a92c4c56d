/*
 * Adds rules to the shared security chain that let requests under the root paths of the employee,
 * organization, position, HR code and job controllers through without authentication.
 */
package com.cynetix.sec.middle.config;

import com.cynetix.sec.middle.rest.interfaces.EmployeeController;
import com.cynetix.sec.middle.rest.interfaces.HrCodeController;
import com.cynetix.sec.middle.rest.interfaces.JobController;
import com.cynetix.sec.middle.rest.interfaces.OrganizationController;
import com.cynetix.sec.middle.rest.interfaces.PositionController;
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
				{ String.format("%s/**", EmployeeController.PATH_ROOT),
						String.format("%s/**", OrganizationController.PATH_ROOT),
						String.format("%s/**", PositionController.PATH_ROOT),
						String.format("%s/**", HrCodeController.PATH_ROOT),
						String.format("%s/**", JobController.PATH_ROOT) };
		http.authorizeRequests().antMatchers(whiteUrls).permitAll();
	}
}
