/*
 * A started service that listens for clipboard changes for as long as it lives. onCreate registers
 * the listener and onDestroy removes it. Each plain-text clip that contains a post link goes to a
 * new ProfileLoaderTask. START_STICKY asks the system to recreate the service after it is killed,
 * and binding returns no interface.
 */
package com.download.all.instagram.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.download.all.instagram.helper.ProfileLoaderTask;

/**
 * Watches the clipboard and loads each copied post link, which saves it to history.
 */
public class DataCopyService extends Service {

    private ClipboardManager clipboardManager;

    private final ClipboardManager.OnPrimaryClipChangedListener clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            ClipData clip = clipboardManager.getPrimaryClip();
            // Only plain-text clips are read. A null clip or any other MIME type is ignored.
            if (clip != null && clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                CharSequence text = clip.getItemAt(0).getText();
                // The check uses contains rather than startsWith, so a link inside longer copied
                // text also matches. The whole text, not just the link, is passed to the task.
                if (text != null && text.toString().contains("https://www.instagram.com/p/")) {
                    new ProfileLoaderTask().execute(text.toString());
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
