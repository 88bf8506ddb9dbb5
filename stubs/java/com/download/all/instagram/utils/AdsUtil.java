// Stand-in for the ad service: same calls, shows no ads.
package com.download.all.instagram.utils;

import android.app.Activity;

/**
 * Ad entry points of the app; every call is a no-op.
 */
public class AdsUtil {
    private static final AdsUtil INSTANCE = new AdsUtil();

    private AdsUtil() {
    }

    /**
     * The single instance (the name keeps the app's spelling).
     */
    public static AdsUtil getIntance() {
        return INSTANCE;
    }

    public void initAdBanner(Activity activity, String adUnitId, int containerId) {
    }

    public void initInterstitialAd(Activity activity) {
    }

    public void displayInterstitial() {
    }

    public void displayInterstitial(boolean force) {
    }
}
