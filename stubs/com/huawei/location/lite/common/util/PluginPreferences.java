package com.huawei.location.lite.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.flow.AppState;

/**
 * Stand-in for Huawei location kit's preference store of its plug-ins (SDK not served): one
 * preferences file of the app, read and written by key. a reads a number (0 when absent), b a
 * text (null when absent).
 */
public class PluginPreferences {
    private final String fileName;

    public PluginPreferences(String fileName) {
        this.fileName = fileName;
    }

    private SharedPreferences preferences() {
        Context context = AppState.application;
        return context != null ? context.getSharedPreferences(fileName, Context.MODE_PRIVATE) : null;
    }

    public long a(String key) {
        SharedPreferences preferences = preferences();
        return preferences != null ? preferences.getLong(key, 0L) : 0L;
    }

    public String b(String key) {
        SharedPreferences preferences = preferences();
        return preferences != null ? preferences.getString(key, null) : null;
    }

    public void put(String key, long value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public void put(String key, String value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
