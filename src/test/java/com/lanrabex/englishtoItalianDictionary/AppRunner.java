package com.lanrabex.englishtoItalianDictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrabex.englishtoItalianDictionary.activities.MainActivity;
import com.lanrabex.englishtoItalianDictionary.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a launcher does and follows the intents that its screens start.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /** Starts SplashActivity through the manifest's launcher intent. */
    public static ActivityController<SplashActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /** Starts the app and returns the main screen that the splash opens. */
    public static MainActivity startMain() {
        return (MainActivity) follow(launch().get());
    }

    /** Starts the next activity that the given one started, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
