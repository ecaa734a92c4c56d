package com.cynetix.sec.security.core.service;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public abstract class UserDetailServiceSzss implements UserDetailsService {


    /**
     * This is the standard entry point. It always passes provider "default", so implementations
     * never get an empty provider through it.
     */
    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        return loadUserByUsername(username,"default");
    }

    public abstract UserDetails loadUserByUsername(String username, String provider);
}
