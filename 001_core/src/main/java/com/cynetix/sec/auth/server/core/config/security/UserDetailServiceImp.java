/*
 * Resolves users for Spring Security by picking a provider name and asking that provider's
 * AuthUserService, obtained through DubboDynamicUtils, for the user record. The one-argument
 * method is the standard UserDetailsService entry point and throws when no user is found. The
 * two-argument method returns null instead, and the token filters check for that null. Both
 * methods read the provider from the current HTTP request when no provider is given.
 */
package com.cynetix.sec.auth.server.core.config.security;

import com.cynetix.sec.authserver.api.model.AuthUserInfo;
import com.cynetix.sec.authserver.api.service.AuthUserService;
import com.cynetix.sec.utils.DubboDynamicUtils;

import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.ProviderNotFoundException;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

@Service("userDetailsService")
public class UserDetailServiceImp implements SzssUserDetailService {
    /**
     * Request parameter that names the provider to load users from.
     */
    private static final String PARAM_NAME_PROVIDER = "provider";
    /**
     * Provider used when neither the argument nor the request names one.
     */
    public static final String PROVIDER_DEFAULT = "provider_form_default";
    /**
     * Spring injects a proxy to the current request, so these methods only work on a thread that
     * is handling a request.
     */
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private DubboDynamicUtils dubboDynamicUtils;

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        String providerReal = request.getParameter(PARAM_NAME_PROVIDER);
        if(StringUtils.isEmpty(providerReal)){
            providerReal = PROVIDER_DEFAULT;
        }
        // Turns the null result into UsernameNotFoundException, because the UserDetailsService
        // contract does not allow a null return.
        SzssUserDetail user = loadUserByUsername(username, providerReal);
        if(user == null){
            throw new UsernameNotFoundException("用户["+username+"]未找到");
        }
        return user;
    }

    /**
     * Loads the user through the Dubbo provider named by {@code provider}, falling back to the
     * request's provider parameter and then to the default provider.
     *
     * @param username
     * @param provider
     * @return the user record, or <code>null</code> if the provider knows no such user
     */
    @Override
    public SzssUserDetail loadUserByUsername(String username, String provider){
        // Fallback order is argument, then request parameter, then default. An empty argument with
        // provider=abc resolves to abc, and with no parameter either it resolves to
        // provider_form_default.
        String providerReal = provider;
        if(StringUtils.isEmpty(providerReal)){
            providerReal = request.getParameter(PARAM_NAME_PROVIDER);
        }
        if(StringUtils.isEmpty(providerReal)){
            providerReal = PROVIDER_DEFAULT;
        }

        // A null proxy means no service answers to that provider name, and it is reported as
        // ProviderNotFoundException rather than as a missing user.
        AuthUserService authUserService = dubboDynamicUtils.getProxy(AuthUserService.class, providerReal);
        if(authUserService == null){
            throw new ProviderNotFoundException("provider["+provider+"]未找到");
        }
        AuthUserInfo authUserInfo = authUserService.loadUserInfoByName(username);
        SzssUserDetail user=null;
        if(authUserInfo!=null){
            // Each authority string becomes a SimpleGrantedAuthority, and the resolved provider
            // name is kept on the user.
            user = new SzssUserDetail(authUserInfo.getUsername(),authUserInfo.getPassword()
                    ,authUserInfo.getAuthorities().stream().map(d->{
                return new SimpleGrantedAuthority(d);
            }).collect(Collectors.toList()),providerReal);
        }
        return user;
    }
}
