/*
 * Work notice record passed between services: recipients, text, task id and send time.
 */
package com.cynetix.sec.message.api.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 工作通知
 */
@Data
public class WorkNotifyDTO implements Serializable {
    /**
     * 用户列表，逗号分割
     */
    private String userIds;
    private String content;
    private Integer taskId;
    private Date sendDatetime;
}
