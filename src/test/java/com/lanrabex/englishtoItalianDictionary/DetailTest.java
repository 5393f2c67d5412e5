/*
 * Walks one word through the detail screen. Found by a home search, the word must show with its
 * meaning. The favorite button toggles the star drawable, shows a toast and stores the choice, so
 * a second opening sees it. Text-to-speech and the back button are checked last.
 */
package com.lanrabex.englishtoItalianDictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.lanrabex.englishtoItalianDictionary.activities.DetailActivity;
import com.lanrabex.englishtoItalianDictionary.activities.MainActivity;
import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * Clicking the single search result starts the detail screen, which follow then builds from
     * that intent.
     */
    private DetailActivity openFromSearch(MainActivity main, String query) throws Exception {
        AppRunner.searchHome(main, query).performClick();
        return AppRunner.<DetailActivity>follow(main).get();
    }

    private int favoriteIcon(DetailActivity detail) {
        // Returns the drawable resource behind the favorite button: favfilled means not a
        // favorite, favfilledyelow means a favorite.
        return shadowOf(detail.findViewById(R.id.favimgbtn).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsWordTogglesFavoriteSpeaksAndGoesBack() throws Exception {
        MainActivity main = AppRunner.<MainActivity>startMain().get();
        DetailActivity detail = openFromSearch(main, "zeb");
        assertEquals("Zebra", ((TextView) detail.findViewById(R.id.eng_word)).getText().toString());
        assertEquals("zebra", ((TextView) detail.findViewById(R.id.meaning)).getText().toString());
        // tvwod stays hidden because this detail screen was not opened from the word-of-the-day
        // notification.
        assertEquals(View.GONE, detail.findViewById(R.id.tvwod).getVisibility());
        assertEquals(R.drawable.favfilled, favoriteIcon(detail));

        detail.findViewById(R.id.favimgbtn).performClick();
        assertEquals(R.drawable.favfilledyelow, favoriteIcon(detail));
        assertEquals("Added to favourite.", ShadowToast.getTextOfLatestToast());
        // A second, new detail screen for the same word must get the favorite state from the
        // database, not from the first screen.
        DetailActivity again = openFromSearch(main, "zebr");
        assertEquals(R.drawable.favfilledyelow, favoriteIcon(again));
        again.findViewById(R.id.favimgbtn).performClick();
        assertEquals(R.drawable.favfilled, favoriteIcon(again));
        DatabaseAccess db = DatabaseAccess.getInstance(main);
        db.open();
        // Zebra has serial 31 in the test dictionary, so after the second click its favorite row
        // must be gone.
        assertFalse(db.checkFavorite(31));
        db.close();

        ArrayList<View> speak = new ArrayList<>();
        // The speak control is found by its visible text; its click must hand the English word to
        // AppController.tts.
        again.getWindow().getDecorView().findViewsWithText(speak, "Speak", View.FIND_VIEWS_WITH_TEXT);
        speak.get(0).performClick();
        assertEquals("Zebra", shadowOf(AppController.tts).getLastSpokenText());
        again.findViewById(R.id.backimgbtn).performClick();
        assertTrue(again.isFinishing());
    }
}
