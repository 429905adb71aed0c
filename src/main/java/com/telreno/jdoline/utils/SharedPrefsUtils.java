package com.telreno.jdoline.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.litepal.LitePalApplication;

/**
 * The app's one preferences file, "jdoline". Objects are kept as JSON text.
 */
public class SharedPrefsUtils {

    private static SharedPreferences prefs() {
        return LitePalApplication.getContext().getSharedPreferences("jdoline", Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static <T> T getObject(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    public static void putObject(String key, Object value) {
        putString(key, new Gson().toJson(value));
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
