/*
 * Lazily created singleton over the private "config_pref" SharedPreferences file. Its typed
 * getters fall back to the caller's default when a key is absent.
 */
package com.norrovan.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 公共配置管理
 */
public class ConfigPrefs {

    private static ConfigPrefs instance;
    private static SharedPreferences prefs;

    public static ConfigPrefs getInstance(Context context) {
        if(instance == null) {
            // Only the first caller's context is used; later calls get the same object whatever
            // context they pass.
            instance = new ConfigPrefs(context.getApplicationContext());
        }
        return instance;
    }

    private ConfigPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("config_pref", Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory value at once and writes to disk in the background without
        // reporting failure.
        prefs.edit().putInt(key,value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

}
