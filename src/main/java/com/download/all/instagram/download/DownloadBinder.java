package com.download.all.instagram.download;

import android.content.Context;
import android.os.Binder;

/**
 * The DownloadService's binder; starts downloads and exposes their state.
 */
public class DownloadBinder extends Binder {

    private final DownloadManager downloadManager = new DownloadManager();

    /**
     * Downloads the URL into the download folder. The int is not used (callers pass 0).
     */
    public void startDownload(Context context, String url, int type) {
        downloadManager.download(context, url);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }
}
