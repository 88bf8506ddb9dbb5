/*
 * Writes debug log lines under one fixed tag for the whole app.
 */
package com.download.all.instagram.config;

import android.util.Log;

/**
 * App-wide settings.
 */
public class AppConfig {

    private static final String TAG = "AppConfig";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
