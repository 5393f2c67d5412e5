/*
 * Checks the About us screen's privacy link. The screen is reached from the main menu and starts
 * with the web overlay hidden. Tapping privacy both shows the overlay and fires a browser intent
 * for the privacy policy link.
 */
package com.lanrabex.englishtoItalianDictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanrabex.englishtoItalianDictionary.activities.AboutUs;
import com.lanrabex.englishtoItalianDictionary.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void privacyOpensOverlayAndBrowserAndBackHidesItFirst() {
        MainActivity main = AppRunner.<MainActivity>startMain().get();
        shadowOf(main).clickMenuItem(R.id.about_us);
        AboutUs about = AppRunner.<AboutUs>follow(main).get();
        View overlay = about.findViewById(R.id.web_layout);
        assertEquals(View.GONE, overlay.getVisibility());

        about.findViewById(R.id.privacy).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(about.getString(R.string.privacy_policy_link), browser.getDataString());

        // The first back only hides the overlay and keeps the screen; the second back finishes it.
        about.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(about.isFinishing());
        about.onBackPressed();
        assertTrue(about.isFinishing());
    }
}
