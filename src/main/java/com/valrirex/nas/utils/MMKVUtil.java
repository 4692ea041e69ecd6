package com.valrirex.nas.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrirex.nas.application.MyApplication;

/**
 * The app's key-value settings and session store, kept in SharedPreferences of the application
 * context. Every getter takes the value to return when the key has never been written.
 */
public class MMKVUtil {
    private static final String PREFS_NAME = "mmkv_default";
    private static volatile MMKVUtil instance;

    private MMKVUtil() {
    }

    public static MMKVUtil getInstance() {
        if (instance == null) {
            synchronized (MMKVUtil.class) {
                if (instance == null) {
                    instance = new MMKVUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on each call, so the store always belongs to the current application context.
     */
    private SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
