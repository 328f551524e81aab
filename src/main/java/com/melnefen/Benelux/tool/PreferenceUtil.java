/*
 * Static access to one private SharedPreferences file named benelux; init must run before any
 * other method, since they all use the field it sets.
 */
package com.melnefen.Benelux.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的设置, 由 Application 启动时 init
 */
public class PreferenceUtil {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("benelux", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public static void commitString(String key, String value) {
        // commit writes synchronously on the calling thread; its boolean result is not used.
        preferences.edit().putString(key, value).commit();
    }

    public static void removeKey(String key) {
        preferences.edit().remove(key).commit();
    }
}
