/*
 * Loads a user for Spring Security from a remote AuthUserService chosen by provider name, and
 * turns the returned AuthUserInfo into a User whose authority strings become
 * SimpleGrantedAuthority objects. An unknown user yields null, which the base class's one-argument
 * entry point turns into a UsernameNotFoundException.
 */
package com.cynetix.sec.security.core.service;

import com.cynetix.sec.authserver.api.model.AuthUserInfo;
import com.cynetix.sec.authserver.api.service.AuthUserService;
import com.cynetix.sec.utils.DubboDynamicUtils;

import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.security.authentication.ProviderNotFoundException;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnMissingBean(name = "userDetailService")
public class DefaultUserDetailService extends UserDetailServiceSzss {

    private static final String PARAM_NAME_PROVIDER="provider";
    private static final String PROVIDER_DEFAULT="default";

    /**
     * Spring injects a proxy to the current request, so this only works while a request is being
     * handled.
     */
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private DubboDynamicUtils dubboDynamicUtils;

    @Override
    public UserDetails loadUserByUsername(String username, String provider) {
        // The provider is the argument if given, else the request's provider parameter, else
        // "default"; for example, a null argument with ?provider=abc looks up the proxy for abc.
        String providerReal=provider;
        if(StringUtils.isEmpty(providerReal)){
            providerReal=request.getParameter(PARAM_NAME_PROVIDER);
        }
        if(StringUtils.isEmpty(providerReal)){
            providerReal=PROVIDER_DEFAULT;
        }
        AuthUserService authUserService = dubboDynamicUtils.getProxy(AuthUserService.class,providerReal);
        // When no proxy exists for that name, the login fails with ProviderNotFoundException
        // instead of returning null.
        if(authUserService==null){
            throw new ProviderNotFoundException("provider["+providerReal+"]未找到");
        }
        AuthUserInfo authUserInfo = authUserService.loadUserInfoByName(username);
        User user=null;
        if(authUserInfo!=null){
            user=new User(authUserInfo.getUsername(),authUserInfo.getPassword(),
                    authUserInfo.getAuthorities().stream().map(d->new SimpleGrantedAuthority(d)).collect(Collectors.toList())
                    );
        }

        return user;

    }
}
