/*
 * Logs screen views to Firebase Analytics through one shared FirebaseAnalytics handle, created on
 * the first getInstance call.
 */
package com.lanrabex.englishtoItalianDictionary.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * One analytics sender for the whole app, recording which screens are viewed.
 */
public class AnalyticSingaltonClass {

    private static AnalyticSingaltonClass instance;
    private final FirebaseAnalytics analytics;

    private AnalyticSingaltonClass(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Keeps the application context, so an Activity passed in is not held; later calls ignore
     * their argument.
     */
    public static synchronized AnalyticSingaltonClass getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticSingaltonClass(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each call logs a screen_view event whose screen_name parameter carries the given name.
     */
    public void sendScreenAnalytics(String screenName) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        analytics.logEvent("screen_view", params);
    }
}
