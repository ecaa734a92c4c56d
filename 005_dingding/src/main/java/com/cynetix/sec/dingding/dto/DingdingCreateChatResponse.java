/*
 * Parsed reply of chat creation: the shared error fields plus the new chat's id.
 */
package com.cynetix.sec.dingding.dto;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

/**
 * 创建群
 */
@Data
public class DingdingCreateChatResponse extends DingdingSimpleResponse {
    @JSONField(name = "chatid")
    private String chatid;
}
