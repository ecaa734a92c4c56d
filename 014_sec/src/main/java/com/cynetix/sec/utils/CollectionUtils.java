/*
 * Returns a list's first element; a null list, an empty list or a null first element all give
 * null.
 */
package com.cynetix.sec.utils;

import java.util.List;

public class CollectionUtils {

    /**
     * 取第一个元素，空列表返回null
     */
    public static <T> T firstOrDefault(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
