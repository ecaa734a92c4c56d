/*
 * Builds a new instance of the target class and copies same-named readable properties into its
 * writable ones through Spring BeanUtils; a null source gives null.
 */
package com.cynetix.sec.utils;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

/**
 * 按同名属性复制对象
 */
public class SimpleConverter {

    public static <T> T convert(Object source, Class<T> targetClass) {
        if (source == null) {
            return null;
        }
        // instantiateClass needs a no-argument constructor and throws otherwise.
        T target = BeanUtils.instantiateClass(targetClass);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> convert(List<?> sourceList, Class<T> targetClass) {
        // Null elements become null entries; a null list throws NullPointerException.
        return sourceList.stream().map(source -> convert(source, targetClass)).collect(Collectors.toList());
    }
}
