package com.dalrotra.cricket.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the mobile ads SDK and its consent library, which can't be had here. It is not a
 * rebuild of the ad service: it never has an ad, so a banner stays empty, an interstitial never
 * loads and every caller goes on as it does without an ad.
 */
public final class AdService {

    private AdService() {
    }

    /** Called when a shown full-screen ad is closed. */
    public interface FullScreenContentCallback {
        void onAdDismissedFullScreenContent();
    }

    /** Consent state; with no consent form to show, ads may be requested. */
    public static class ConsentManager {
        public boolean canRequestAds() {
            return true;
        }
    }

    /** Adds a banner at the foot of the content; returns whether one was placed. There is never one. */
    public static boolean loadBanner(Activity activity, ViewGroup content) {
        return false;
    }

    /** Loads an interstitial for the unit; returns whether one is ready. There is never one. */
    public static boolean loadInterstitial(Activity activity, String adUnitId, FullScreenContentCallback callback) {
        return false;
    }

    /** Shows the loaded interstitial; returns whether it was shown. */
    public static boolean showInterstitial(Activity activity) {
        return false;
    }
}
