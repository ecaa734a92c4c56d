package com.cynetix.sec.constant;

/**
 * 提示码接口
 */
public interface ICodeEnum {
    /**
     * 获得枚举值
     * @return 枚举值
     */
    String code();

    /**
     * 获得成功标识
     * @return 成功标识
     */
    Boolean success();

    /**
     * 获得提示信息
     * @return 提示信息
     */
    String message();
}
