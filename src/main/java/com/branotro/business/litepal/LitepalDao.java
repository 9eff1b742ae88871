/*
 * Stores each saved object as one element of a JSON array string kept under its runtime class
 * name; save appends, deleteAll empties the entry.
 */
package com.branotro.business.litepal;

import com.branotro.business.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

/**
 * 本地缓存：每个类的对象以 JSON 数组保存在偏好设置中
 */
public class LitepalDao {

    private static final Gson gson = new Gson();

    public static void deleteAll(Class<?> type) {
        PreferenceUtils.getInstance().putString(type.getName(), "");
    }

    public static void save(Object bean) {
        String key = bean.getClass().getName();
        String stored = PreferenceUtils.getInstance().getString(key);
        // Null or empty starts a new array; any other text must parse as a JSON array or Gson
        // throws.
        JsonArray array = stored == null || stored.isEmpty() ? new JsonArray() : JsonParser.parseString(stored).getAsJsonArray();
        array.add(gson.toJsonTree(bean));
        PreferenceUtils.getInstance().putString(key, array.toString());
    }
}
