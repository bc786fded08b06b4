/*
 * isBlank is true for null, empty and whitespace-only text such as "  ".
 */
package com.lanrelor.reunion.utils;

public class CommonUtil {

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNoneBlank(String value) {
        return !isBlank(value);
    }
}
