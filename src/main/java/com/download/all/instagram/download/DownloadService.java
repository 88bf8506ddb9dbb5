package com.download.all.instagram.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps downloads alive; bound clients get a DownloadBinder.
 */
public class DownloadService extends Service {

    private final DownloadBinder downloadBinder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return downloadBinder;
    }
}
