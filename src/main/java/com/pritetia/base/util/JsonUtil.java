/*
 * Wraps one shared Gson instance for converting objects to JSON and back, and turns parse failures
 * into null or an empty list instead of exceptions.
 */
package com.pritetia.base.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson 工具
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Gives null when the JSON is bad.
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            // Also gives null for a null or empty json string, because Gson returns null for
            // those.
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses a JSON array into a mutable list; empty when json is null or bad.
     */
    public static <T> List<T> stringToArray(String json, Class<T[]> cls) {
        List<T> list = new ArrayList<>();
        try {
            T[] array = GSON.fromJson(json, cls);
            if (array != null) {
                // Arrays.asList is fixed-size, so its elements are copied into the ArrayList to
                // keep the result mutable.
                list.addAll(Arrays.asList(array));
            }
        } catch (Exception e) {
            // keep the empty list
        }
        return list;
    }
}
