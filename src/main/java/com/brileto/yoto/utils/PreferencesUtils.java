/*
 * Wraps one app-wide SharedPreferences file in static getters and setters. initPrefs stores the
 * instance in a static field that every other method reads, so calling any of them before it
 * throws a NullPointerException.
 */
package com.brileto.yoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * SharedPreferences 的静态封装，数据保存在 "config" 文件中；使用前须先调用 initPrefs。
 */
public class PreferencesUtils {

    private static final String PREFS_NAME = "config";
    private static SharedPreferences prefs;

    public static void initPrefs(Context context) {
        // Using the application context keeps the static reference from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * 列表以 JSON 保存；没有保存过时返回 null
     */
    public static ArrayList<String> getStringList(String key) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass carries the ArrayList<String> type to Gson, which
        // erasure would otherwise lose.
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public static void putStringList(String key, ArrayList<String> list) {
        prefs.edit().putString(key, new Gson().toJson(list)).apply();
    }
}
