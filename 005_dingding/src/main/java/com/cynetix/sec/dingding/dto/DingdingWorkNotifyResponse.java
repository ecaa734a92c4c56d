/*
 * Response whose taskId fastjson reads from the JSON key task_id.
 */
package com.cynetix.sec.dingding.dto;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class DingdingWorkNotifyResponse extends DingdingSimpleResponse {
    @JSONField(name = "task_id")
    private Integer taskId;
}
