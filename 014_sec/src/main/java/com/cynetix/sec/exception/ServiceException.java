/*
 * Runtime exception that carries an ICodeEnum with its message; Lombok @Data supplies getCodeEnum,
 * which the global handler reads to choose the response code.
 */
package com.cynetix.sec.exception;

import com.cynetix.sec.constant.CodeEnum;
import com.cynetix.sec.constant.ICodeEnum;

import lombok.Data;

/**
 * 服务异常，传递常量提示信息，错误标识码信息
 *
 */
@Data
public class ServiceException extends RuntimeException {
    private ICodeEnum codeEnum;

    /**
     * The message is a String.format pattern, e.g. ("id %s", 7) gives "id 7"; the code is always
     * CodeEnum.EXCEPTION_MESSAGE.
     */
    public ServiceException(String message, Object... param) {
        super(String.format(message, param));
        this.codeEnum = CodeEnum.EXCEPTION_MESSAGE;
    }
    
    public ServiceException(ICodeEnum codeEnum) {
        super(codeEnum.message());
        this.codeEnum = codeEnum;
    }

    public ServiceException(String message, ICodeEnum codeEnum) {
        super(message);
        this.codeEnum = codeEnum;
    }
}
