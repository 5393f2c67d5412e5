/*
 * Keeps a single InterstitialAd for the app, built on the application context at the first
 * getInstance call. firstInterstitialLoad starts a load. showInterstitial displays the ad only
 * when a load has finished and otherwise starts another load.
 */
package com.lanrabex.englishtoItalianDictionary.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial for the whole app: loaded at start, shown after a word is opened.
 */
public class InterstitialAdSingleton {

    private static InterstitialAdSingleton instance;
    private final InterstitialAd interstitialAd;

    private InterstitialAdSingleton(Context context) {
        interstitialAd = new InterstitialAd(context);
    }

    public static synchronized InterstitialAdSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialAdSingleton(context.getApplicationContext());
        }
        return instance;
    }

    public void firstInterstitialLoad() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is loaded; otherwise asks for the next one.
     */
    public void showInterstitial() {
        // Once shown, the ad no longer counts as loaded, so the call after a show starts a new
        // load rather than showing anything.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            firstInterstitialLoad();
        }
    }
}
