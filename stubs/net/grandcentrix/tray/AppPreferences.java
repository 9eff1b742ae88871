// Stand-in for Tray's net.grandcentrix.tray.AppPreferences: the app-wide preferences, kept in
// SharedPreferences.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // Tray keeps its values in a database behind a ContentProvider that other processes can
        // share; this stub uses one private SharedPreferences file.
        preferences = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + "_tray", Context.MODE_PRIVATE);
    }

    public boolean put(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean put(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean put(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Tray keeps every value as a string and parses it here, so an int saved through put(String,
     * String) can be read back; SharedPreferences throws ClassCastException instead.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
