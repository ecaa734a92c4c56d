/*
 * Row of the token_info table, Serializable so it can travel through the Dubbo token service;
 * Lombok @Data generates its accessors, equals and hashCode.
 */
package com.cynetix.sec.authserver.api.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 登录token记录（token_info表）
 */
@Data
public class TokenDO implements Serializable {

    /**
     * 有效
     */
    public static final Integer STATUS_VALID = 1;

    /**
     * 失效
     */
    public static final Integer STATUS_UNVALID = 0;

    private String token;
    private String username;
    private String provider;
    private String userId;
}
