/*
 * Builds a new default Gson on every call, so no configuration is shared between calls.
 */
package com.fenvivex.hurong.utils;

import com.google.gson.Gson;

/**
 * JSON 工具
 */
public class JsonUtils {

    /**
     * 把对象的字段序列化成 JSON 字符串（为 null 的字段不输出）
     */
    public static String serialize(Object object) {
        return new Gson().toJson(object);
    }
}
