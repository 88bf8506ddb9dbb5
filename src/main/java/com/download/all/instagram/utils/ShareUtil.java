package com.download.all.instagram.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages.
 */
public class ShareUtil {

    /**
     * Opens the store page of the package, or its web page when no store app is present.
     */
    public static void rateAppContext(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * Opens this app's store page.
     */
    public static void updateApp(Context context) {
        rateAppContext(context, context.getPackageName());
    }
}
