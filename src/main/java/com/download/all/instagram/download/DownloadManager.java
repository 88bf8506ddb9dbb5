package com.download.all.instagram.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.download.all.instagram.utils.FIleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads URLs into the download folder on background threads, one thread per download.
 */
public class DownloadManager {

    private final AtomicInteger running = new AtomicInteger();

    /**
     * True when no download is running, i.e. all have finished or failed.
     */
    public boolean isDownloadCanceled() {
        return running.get() == 0;
    }

    /**
     * The file is named after the URL's last path segment. Bytes go to a ".part" file that is
     * renamed when complete; a toast tells the result.
     */
    public void download(Context context, final String url) {
        final Context appContext = context.getApplicationContext();
        running.incrementAndGet();
        new Thread() {
            @Override
            public void run() {
                final boolean done = save(url);
                running.decrementAndGet();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, done ? "Download completed" : "Download failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }

    private boolean save(String url) {
        String[] split = url.split("/");
        File file = FIleUtils.getFile(split[split.length - 1]);
        File temp = new File(file.getParentFile(), file.getName() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (Exception e) {
            temp.delete();
            return false;
        }
        return temp.renameTo(file);
    }
}
