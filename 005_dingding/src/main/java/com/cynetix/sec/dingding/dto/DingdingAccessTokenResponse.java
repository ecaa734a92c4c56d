/*
 * Response carrying the token that fastjson reads from the JSON key access_token.
 */
package com.cynetix.sec.dingding.dto;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class DingdingAccessTokenResponse extends DingdingSimpleResponse {
    @JSONField(name = "access_token")
    private String accessToken;
}
