/*
 * Fetches the app's remote config. The one static call opens an HTTP connection to the given URL,
 * parses the body with Gson into an AppInfoResponse and hands it to a BaseObserver. The blocking
 * work runs on RxJava's io scheduler, and the observer's callbacks run on the Android main thread.
 */
package com.download.all.instagram.network;

import com.download.all.instagram.model.AppInfoResponse;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Remote app config requests.
 */
public class NfcFootballApi {

    /**
     * GETs the JSON at url on the io scheduler and delivers it on the main thread.
     */
    public static void getInfoApp(final String url, BaseObserver<AppInfoResponse> observer) {
        // fromCallable waits for subscribe before it makes the request. Any exception from the
        // connection or the parser reaches onError.
        Observable.fromCallable(new Callable<AppInfoResponse>() {
            @Override
            public AppInfoResponse call() throws Exception {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    return new Gson().fromJson(reader, AppInfoResponse.class);
                } finally {
                    // Disconnect sits in finally, so the connection is released whether parsing
                    // succeeds or throws. Try-with-resources closes the reader first.
                    connection.disconnect();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
