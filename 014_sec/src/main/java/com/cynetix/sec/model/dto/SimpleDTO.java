/*
 * Wraps an API response in a code, success flag, message and payload. Each constructor fills the
 * first three from an ICodeEnum, defaulting to CodeEnum.SUCCESS, and the Swagger positions order
 * the fields in generated docs.
 */
package com.cynetix.sec.model.dto;

import com.cynetix.sec.constant.CodeEnum;
import com.cynetix.sec.constant.ICodeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel(description = "通用响应实体类")
@Data
public class SimpleDTO<T> {

    @ApiModelProperty(value = "响应码", position = 0)
    private String code;

    @ApiModelProperty(value = "是否成功", position = 1)
    private Boolean success;

    @ApiModelProperty(value = "提示信息", position = 2)
    private String message;

    @ApiModelProperty(value = "数据", position = 3)
    private T data;

    public SimpleDTO() {
        this(CodeEnum.SUCCESS);
    }

    /**
     * Chains to the no-argument constructor first, so a payload response is marked SUCCESS.
     */
    public SimpleDTO(T data) {
        this();
        this.data = data;
    }

    public SimpleDTO(ICodeEnum codeEnum) {
        this.code = codeEnum.code();
        this.success = codeEnum.success();
        this.message = codeEnum.message();
    }

    /**
     * Takes code and flag from EXCEPTION_MESSAGE, then swaps in the exception's own message, which
     * may be null.
     */
    public SimpleDTO(Throwable ex) {
        this(CodeEnum.EXCEPTION_MESSAGE);
        this.message = ex.getMessage();
    }
}
