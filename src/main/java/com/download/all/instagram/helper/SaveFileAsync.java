/*
 * Enqueues a download of the URL given as the first parameter with the system DownloadManager,
 * into the public "InstaSave" folder. The file name comes from the current time in milliseconds.
 * After doInBackground returns, onPostExecute broadcasts a media-scan request for the folder.
 */
package com.download.all.instagram.helper;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

public class SaveFileAsync extends AsyncTask<String, String, String> {
    private Context context;
    /**
     * Used for the scan broadcast and as the parent of imageFile; DownloadManager picks its own
     * destination path.
     */
    private File imageRoot = new File(Environment.getExternalStorageDirectory() + "/InstaSave/");

    public SaveFileAsync(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strFile) {
        // The millisecond prefix gives distinct names to downloads started in different
        // milliseconds.
        File imageFile = new File(imageRoot, System.currentTimeMillis() + "_InstaSave.jpg");

        String url = strFile[0];

        DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Image");
        request.setDescription("Downloading");

        // Only the name is taken from imageFile; DownloadManager writes the file under the public
        // "InstaSave" folder.
        request.setDestinationInExternalPublicDir("InstaSave", imageFile.getName());
        request.allowScanningByMediaScanner();

        // The system notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadmanager.enqueue(request);

        // The result is unused; onPostExecute only sends the scan broadcast.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageRoot)));
    }
}
