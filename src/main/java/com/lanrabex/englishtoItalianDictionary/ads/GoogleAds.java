/*
 * Wraps one banner AdView: the constructor starts the first load, and the other methods pass the
 * owning screen's resume, pause and destroy on to the view.
 */
package com.lanrabex.englishtoItalianDictionary.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads a screen's banner and drives it with the screen's resume, pause and destroy.
 */
public class GoogleAds {

    private final AdView adView;

    public GoogleAds(Activity activity, AdView adView) {
        this.adView = adView;
        // Loading starts at once with a default request, before the screen is resumed.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void startAdsCall() {
        adView.resume();
    }

    public void stopAdsCall() {
        adView.pause();
    }

    public void destroyAds() {
        adView.destroy();
    }
}
