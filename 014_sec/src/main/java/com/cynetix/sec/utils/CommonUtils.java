/*
 * Formats dates as "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" text with two shared SimpleDateFormat
 * instances; the now variants format the current time.
 */
package com.cynetix.sec.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {
    /**
     * 日期格式化
     */
    public final static SimpleDateFormat DATE_FORMAT_YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 对日期时间格式化
     */
    public final static SimpleDateFormat DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Synchronized because a SimpleDateFormat keeps mutable state while formatting, so concurrent
     * calls on the shared instance would interfere.
     */
    public static synchronized String dateString (Date date) {
        return  DATE_FORMAT_YYYY_MM_DD.format(date);
    }

    public static synchronized String dateTimeString (Date date) {
        return DATE_FORMAT_YYYY_MM_DD_HH_MM_SS.format(date);
    }

    public static String nowDateString() {
        return  dateString(new Date());
    }

    public static String  nowDateTimeString() {
        return  dateTimeString(new Date());
    }
}
