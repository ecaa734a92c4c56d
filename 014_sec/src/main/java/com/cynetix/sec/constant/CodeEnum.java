/*
 * Fixed response codes, each pairing a string code with a success flag and a message; SimpleDTO
 * copies all three through the ICodeEnum accessors.
 */
package com.cynetix.sec.constant;

/**
 * 提示码
 */
public enum CodeEnum implements ICodeEnum {
    /**
     * Only SUCCESS is flagged true, and SimpleDTO(Throwable) starts from EXCEPTION_MESSAGE, so its
     * responses report failure.
     */
    SUCCESS("0", true, "成功"),
    PARAMS_ERROR("1001", false, "参数错误"),
    EXCEPTION_MESSAGE("1002", false, "系统异常"),
    UNLOGIN("1003", false, "未登录");

    private final String code;
    private final Boolean success;
    private final String message;

    CodeEnum(String code, Boolean success, String message) {
        this.code = code;
        this.success = success;
        this.message = message;
    }

    @Override
    public String code() {
        return code;
    }

    @Override
    public Boolean success() {
        return success;
    }

    @Override
    public String message() {
        return message;
    }
}
