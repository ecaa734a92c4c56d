/*
 * Error envelope extended with a nested DingUserInfo field.
 */
package com.cynetix.sec.dingding.dto;

import com.cynetix.sec.dingding.model.DingUserInfo;

import lombok.Data;

@Data
public class DingdingUserInfoResponse extends DingdingSimpleResponse {
    private DingUserInfo userInfo;
}
