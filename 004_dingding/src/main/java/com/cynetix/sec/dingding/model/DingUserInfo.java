/*
 * User details from the user/get answer; fastjson maps the JSON key userid onto userId.
 */
package com.cynetix.sec.dingding.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import lombok.Data;

/**
 * 钉钉用户详情（user/get）
 */
@Data
public class DingUserInfo implements Serializable {
    @JSONField(name = "userid")
    private String userId;
    private String name;
    private String mobile;
}
