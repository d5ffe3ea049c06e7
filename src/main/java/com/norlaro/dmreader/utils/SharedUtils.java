/*
 * Static wrappers over two private preference files: "config" holds most values and the JSON
 * lists, and "settings" holds only the set-booleans. Every write uses apply, so the new value can
 * be read at once while the disk write happens later with no result. Lists go through Gson as one
 * JSON string under their key.
 */
package com.norlaro.dmreader.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * App preferences. Most keys live in one store; putSetBoolean/getSetBoolean use a separate
 * "settings" store.
 */
public class SharedUtils {

    /**
     * Also holds the login token and uid written by UserUtils and the cached server config.
     */
    private static final String FILE_NAME = "config";
    private static final String SETTINGS_NAME = "settings";

    /**
     * Looked up on every call; for the same file name the framework hands back the same cached
     * instance.
     */
    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getShared(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns at once, so a failed disk write is never reported to the caller.
        getShared(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getShared(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getShared(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getShared(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getShared(context).edit().putString(key, value).apply();
    }

    /**
     * A separate file: a key written with putBoolean is not seen here, and the reverse.
     */
    public static boolean getSetBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putSetBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the list as JSON text.
     */
    public static <E> void setDataList(Context context, String key, List<E> list) {
        // A null list is stored as the text "null", which getDataList reads back as an empty list.
        putString(context, key, new Gson().toJson(list));
    }

    /**
     * Always returns a mutable list; it is empty when nothing was stored.
     */
    public static <E> List<E> getDataList(Context context, String key, Class<E> cls) {
        // A missing key gives "", so nothing is parsed.
        String json = getString(context, key, "");
        List<E> list = null;
        if (!TextUtils.isEmpty(json)) {
            // E is erased at runtime, so the ArrayList<cls> type is built here; without it Gson
            // would give map objects instead of cls items.
            list = new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        }
        // fromJson returns null for the text "null", which this turns into a new empty list.
        return list != null ? list : new ArrayList<>();
    }
}
