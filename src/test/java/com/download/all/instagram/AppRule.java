/*
 * Sets up an app session for Robolectric tests. launch starts PostServer and registers a real
 * DownloadService so bindService calls reach it. It then runs SplashPage and builds MainActivity
 * from the intent the splash started. idle gives background threads time to finish by draining the
 * main looper again and again.
 */
package com.download.all.instagram;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.download.all.instagram.download.DownloadService;
import com.download.all.instagram.stub.PostServer;
import com.download.all.instagram.ui.home.MainActivity;
import com.download.all.instagram.ui.spalsh.SplashPage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: starts the post-server stand-in and opens the app from its launcher, with
 * DownloadService bound as Android would bind it.
 */
public final class AppRule {
    private AppRule() {
    }

    public static ActivityController<MainActivity> launch() {
        PostServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The service is registered before any activity is built, so a bind made during their
        // setup finds it.
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(null));
        SplashPage splash = Robolectric.buildActivity(SplashPage.class).setup().get();
        // Building MainActivity from the intent the splash actually started keeps its launch path
        // the same as through the launcher.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main;
    }

    /** Runs the main looper until background work (network, downloads) has posted its results. */
    public static void idle() {
        // Forty rounds of 50 ms give background threads about 2 s of wall time. The main looper is
        // drained after each sleep so their posted results run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last drain runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
