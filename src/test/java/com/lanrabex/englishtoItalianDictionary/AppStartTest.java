package com.lanrabex.englishtoItalianDictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.lanrabex.englishtoItalianDictionary.activities.MainActivity;
import com.lanrabex.englishtoItalianDictionary.activities.RateUsDialog;
import com.lanrabex.englishtoItalianDictionary.activities.SplashActivity;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashLoadsRecordsOpensMainAndFinishes() {
        ActivityController<SplashActivity> splash = AppRunner.launch();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        assertEquals(40, AppController.allRecords.size());
    }
}
