package com.download.all.instagram.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * Stores objects as JSON in the default preferences.
 */
public class SharedReferenceUtils {

    public static void put(Context context, String key, Object value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(key, new Gson().toJson(value)).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static <T> T get(Context context, String key, Class<T> classOfT) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, classOfT);
    }
}
