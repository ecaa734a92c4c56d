/*
 * Holds a user's name, password, authority list and an extra key-value map as a serializable value
 * object. getAuthorities falls back to a shared one-element default list when the stored list is
 * null or empty. setAdditionInfoMap turns a null argument into an empty map, but the field itself
 * stays null until that setter is called.
 */
package com.cynetix.sec.authserver.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AuthUserInfo implements Serializable {

    /**
     * Arrays.asList returns a fixed-size list backed by its array, and this one instance is
     * returned to every caller that falls back to it, so a set() on it would affect all of them.
     */
    public static final List<String> DEFAULT_AUTHORITIES = Arrays.asList("default");

    private String username;
    private String password;
    private List<String> authorities;
    private HashMap<String, Object> additionInfoMap;

    public AuthUserInfo(){

    }

    /**
     * additionInfoMap is not set here, so getAdditionInfoMap returns null until its setter runs.
     */
    public AuthUserInfo(String username, String password, List<String> authorities) {
        this.setUsername(username);
        this.setPassword(password);
        this.setAuthorities(authorities);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * For example, a null or empty list yields DEFAULT_AUTHORITIES, while a stored list holding
     * one entry is returned as is.
     */
    public List<String> getAuthorities() {
        if (this.authorities!=null && this.authorities.size()>0){
            return this.authorities;
        }
        return DEFAULT_AUTHORITIES;
    }

    public void setAuthorities(List<String> authorities) {
        this.authorities = authorities;
    }

    public HashMap<String, Object> getAdditionInfoMap() {
        return additionInfoMap;
    }

    /**
     * Replacing null here means that after this call, getAdditionInfoMap never returns null.
     */
    public void setAdditionInfoMap(HashMap<String, Object> additionInfoMap) {
        if (additionInfoMap== null){
            additionInfoMap = new HashMap<>();
        }
        this.additionInfoMap = additionInfoMap;
    }
}
