package com.branotro.business.utils;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * Gson的工具类
 */
public final class GsonUtils {

    /**
     * Gson对象
     */
    private static Gson gson = new Gson();

    /**
     * 将json转换成javabean
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        // The gson field is assigned once at class load, so in practice this check always passes.
        if (gson != null) {
            return gson.fromJson(json, cls);
        }
        return null;
    }

    /**
     * list转成json
     *
     * @param list list
     * @param <K>  k
     * @param <V>  v
     * @return json
     */
    public static <K, V> String toJson(List<Map<K, V>> list) {
        // An empty string, not null, comes back when nothing could be serialized.
        String json = "";
        if (gson != null) {
            json = gson.toJson(list);
        }
        return json;
    }


}
