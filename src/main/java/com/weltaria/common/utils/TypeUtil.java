package com.weltaria.common.utils;

public class TypeUtil {

    /** The object's text, "" for null. */
    public static String ObjectToString(Object object) {
        return object == null ? "" : object.toString();
    }
}
