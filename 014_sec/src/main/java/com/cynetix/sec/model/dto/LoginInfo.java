/*
 * Lombok @Data bean holding a logged-in user's id and name as strings.
 */
package com.cynetix.sec.model.dto;

import lombok.Data;

/**
 * 登录用户信息
 */
@Data
public class LoginInfo {
    private String userId;
    private String userName;
}
