package com.branotro.business.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.branotro.business.app.KpApplication;

import net.grandcentrix.tray.AppPreferences;

/**
 * 偏好设置工具类
 */
public class PreferenceUtils {

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    private static PreferenceUtils instance;

    private AppPreferences preferences;

    /**
     * 构造函数
     */
    private PreferenceUtils() {
        // The application context is used, so the singleton holds no page alive.
        preferences = new AppPreferences(KpApplication.getInstance());
    }

    /**
     * 获取实例对象
     *
     * @return 实例
     */
    public static synchronized PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils();
        }
        return instance;
    }

    /**
     * 保存布尔值到sp中
     *
     * @param key      key
     * @param value    value
     */
    public void putBoolean(String key, boolean value) {

        // The getters must pair with the matching type, or values are read with the wrong type.
        preferences.put(key, value);
    }

    /**
     * 保存整型到sp中
     *
     * @param key      key
     * @param value    value
     */
    public void putInt(String key, int value) {

        preferences.put(key, value);
    }

    /**
     * 保存String到sp中
     *
     * @param key      key
     * @param value    value
     */
    public void putString(String key, String value) {

        preferences.put(key, value);
    }

    /**
     * 将对象转成json保存到sp中
     *
     * @param key   key
     * @param t     对象
     */
    public void putObject(String key, Object t) {
        Gson gson = new Gson();
        // A null object is stored as an empty string, and getObject reads that back as null.
        String value = "";
        if (t != null) {
            value = gson.toJson(t);
        }
        putString(key, value);
    }

    /**
     * 根据key获取布尔值
     *
     * @param key key
     * @return boolean
     */
    public boolean getBoolean(String key, boolean bDefaultValue) {

        return preferences.getBoolean(key, bDefaultValue);
    }

    /**
     * 根据key获取整型
     *
     * @param key key
     * @return int
     */
    public int getInt(String key) {

        // A missing key reads as 0, so it cannot be told apart from a stored 0.
        return preferences.getInt(key, 0);
    }

    /**
     * 根据key获取T类型对象
     *
     * @param key   key
     * @param tc    tc
     * @param <T>   t
     * @return t
     */
    public <T> T getObject(String key, Class<T> tc) {
        Gson gson = new Gson();
        String value = getString(key);
        T t = null;
        // An empty or missing value and malformed JSON both give null; other Gson exceptions still
        // propagate.
        if (!TextUtils.isEmpty(value)) {
            try {
                t = gson.fromJson(value, tc);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            }
        }
        return t;
    }

    /**
     * 根据key获取String
     *
     * @param key key
     * @return String
     */
    public String getString(String key) {

        return preferences.getString(key, "");
    }
}
