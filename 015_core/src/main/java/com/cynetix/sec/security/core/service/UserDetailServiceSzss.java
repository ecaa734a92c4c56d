package com.cynetix.sec.security.core.service;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public abstract class UserDetailServiceSzss implements UserDetailsService {


    /**
     * This is the standard entry point. It passes no provider, so implementations choose it (the
     * request's provider parameter, then their default). An unknown user is a UsernameNotFoundException.
     */
    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        UserDetails user = loadUserByUsername(username,null);
        if(user==null){
            throw new UsernameNotFoundException("用户["+username+"]未找到");
        }
        return user;
    }

    public abstract UserDetails loadUserByUsername(String username, String provider);
}
