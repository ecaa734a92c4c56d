/*
 * Adds to commons-lang3 StringUtils a fallback for null or empty strings; whitespace-only text is
 * kept.
 */
package com.cynetix.sec.utils;

// 字符串工具类
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    public static String defaultValue(String source, String defaultValue) {
        if (isEmpty(source)) {
            return defaultValue;
        }

        return source;
    }

}
