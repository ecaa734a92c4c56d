/*
 * Error envelope shared by the parsed replies; isError treats any non-zero errcode as failure.
 */
package com.cynetix.sec.dingding.dto;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class DingdingSimpleResponse {

    @JSONField(name = "errcode")
    private Integer errCode;

    @JSONField(name = "errmsg")
    private String errMsg;

    public Boolean isError(){
        return errCode != 0;
    }
}
