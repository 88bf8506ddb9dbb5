package com.download.all.instagram;

import android.app.Application;

import com.download.all.instagram.utils.PrefsUtils;

/**
 * Application class; sets up the preferences before any screen reads history.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsUtils.init(this);
    }
}
