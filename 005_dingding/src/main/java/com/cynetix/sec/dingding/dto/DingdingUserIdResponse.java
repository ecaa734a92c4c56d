/*
 * Response whose userId fastjson reads from the JSON key userid.
 */
package com.cynetix.sec.dingding.dto;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class DingdingUserIdResponse extends DingdingSimpleResponse {
    @JSONField(name = "userid")
    private String userId;
}
