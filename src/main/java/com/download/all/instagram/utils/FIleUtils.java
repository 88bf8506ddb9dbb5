package com.download.all.instagram.utils;

import android.os.Environment;

import java.io.File;

/**
 * Files in the app's download folder, InstaSave on external storage.
 */
public class FIleUtils {

    /**
     * The file of that name in the download folder; the folder is created if missing.
     */
    public static File getFile(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), "InstaSave");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name);
    }
}
