/*
 * Covers the launch path and the rate-us prompt. The splash must start the main screen, finish
 * itself and leave all dictionary rows in AppController.allRecords, and main must show
 * IndexFragment. The prompt's cancel button reads Exit when reached by back and then closes main
 * too. Reached from the menu, it reads Later and closes only itself.
 */
package com.lanrabex.englishtoItalianDictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.lanrabex.englishtoItalianDictionary.activities.MainActivity;
import com.lanrabex.englishtoItalianDictionary.activities.RateUsDialog;
import com.lanrabex.englishtoItalianDictionary.activities.SplashActivity;
import com.lanrabex.englishtoItalianDictionary.fragments.IndexFragment;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashLoadsRecordsOpensMainAndFinishes() {
        ActivityController<SplashActivity> splash = AppRunner.launch();
        // peek leaves the intent in the queue, so follow can still take it below.
        Intent next = shadowOf(splash.get()).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // Expects all 40 rows of the test dictionary to be loaded by the time the splash finishes.
        assertEquals(40, AppController.allRecords.size());
        MainActivity main = AppRunner.<MainActivity>follow(splash.get()).get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof IndexFragment);
    }

    @Test
    public void backOnMainAsksToRateAndExitClosesMain() {
        MainActivity main = AppRunner.<MainActivity>startMain().get();
        main.onBackPressed();
        RateUsDialog prompt = AppRunner.<RateUsDialog>follow(main).get();
        Button exit = prompt.findViewById(R.id.btn_cancel);
        assertEquals("Exit", exit.getText().toString());
        // Exit reaches MainActivity.Finish(), which is why main is finishing as well as the
        // prompt.
        exit.performClick();
        assertTrue(prompt.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateUsFromMenuLaterOnlyClosesPromptAndRateOpensStore() {
        MainActivity main = AppRunner.<MainActivity>startMain().get();
        shadowOf(main).clickMenuItem(R.id.rate_us);
        RateUsDialog prompt = AppRunner.<RateUsDialog>follow(main).get();
        Button later = prompt.findViewById(R.id.btn_cancel);
        assertEquals("Later", later.getText().toString());
        later.performClick();
        assertTrue(prompt.isFinishing());
        assertFalse(main.isFinishing());

        shadowOf(main).clickMenuItem(R.id.rate_us);
        prompt = AppRunner.<RateUsDialog>follow(main).get();
        // The rate button opens the store page for this package and finishes the prompt.
        prompt.findViewById(R.id.btn_rate_us).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals("market://details?id=com.lanrabex.englishtoItalianDictionary", store.getDataString());
        assertTrue(prompt.isFinishing());

        // With no app store to open the link, the prompt says so instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main).clickMenuItem(R.id.rate_us);
        prompt = AppRunner.<RateUsDialog>follow(main).get();
        prompt.findViewById(R.id.btn_rate_us).performClick();
        // With activity checking on, the store intent throws ActivityNotFoundException instead of
        // being recorded, and this toast is the only sign the prompt handled it.
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }
}
