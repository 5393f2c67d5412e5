/*
 * Robolectric tests of the main screen. Each starts MainActivity through AppRunner and checks the
 * result against the word database through DatabaseAccess. One test follows a search from typing,
 * through the result list and the DetailActivity intent, to the history count. Another covers the
 * word-of-the-day card, and the third covers the favorites and recents previews. The database is
 * only changed between open() and close(), and a pause and resume then makes the screen show those
 * changes.
 */
package com.lanrabex.englishtoItalianDictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrabex.englishtoItalianDictionary.activities.DetailActivity;
import com.lanrabex.englishtoItalianDictionary.activities.MainActivity;
import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void searchFiltersByPrefixOpensDetailAndRecordsHistory() throws Exception {
        ActivityController<MainActivity> controller = AppRunner.startMain();
        MainActivity main = controller.get();
        RecyclerView results = main.findViewById(R.id.thesaurus_list);
        // The result list starts hidden, and it is GONE again once the search text is cleared at
        // the end.
        assertEquals(View.GONE, results.getVisibility());

        // "AB" finds "Abacus", so the prefix match ignores case. Apple sorts earlier but does not
        // match, so Abacus is the first row.
        View row = AppRunner.searchHome(main, "AB");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("Abacus", ((TextView) row.findViewById(R.id.eng_word_thesaurus)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Abacus has row ID 6. The intent carries the id, the English word and the Italian word,
        // the last under the WASID key.
        assertEquals(6, detail.getIntExtra("ID", 0));
        assertEquals("Abacus", detail.getStringExtra("ENG_WORD"));
        assertEquals("abaco", detail.getStringExtra("WASID"));
        // A second click on the same row. checkHistoryItem(6) is then expected to give 2, so each
        // opening is counted rather than merged.
        row.performClick();
        DatabaseAccess db = DatabaseAccess.getInstance(main);
        db.open();
        assertEquals(2, db.checkHistoryItem(6));
        db.close();

        // Pausing and resuming makes the screen read history again, and the recents preview then
        // names Abacus.
        controller.pause().resume();
        assertEquals("Abacus", ((TextView) main.findViewById(R.id.txt_his_details)).getText().toString());
        ((EditText) main.findViewById(R.id.search_main)).setText("");
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void wordOfTheDayShowsSpeaksAndOpensDetail() {
        MainActivity main = AppRunner.<MainActivity>startMain().get();
        assertEquals("Abacus", ((TextView) main.findViewById(R.id.txt_wod_word)).getText().toString());
        main.findViewById(R.id.wod_sound).performClick();
        // The shadow of the shared TextToSpeech held in AppController records the last text it was
        // asked to speak.
        assertEquals("Abacus", shadowOf(AppController.tts).getLastSpokenText());

        main.findViewById(R.id.wod_view).performClick();
        DetailActivity detail = AppRunner.<DetailActivity>follow(main).get();
        assertEquals("Abacus", ((TextView) detail.findViewById(R.id.eng_word)).getText().toString());
        // When the detail screen is opened from the word-of-the-day card, it shows the tvwod view.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvwod).getVisibility());
    }

    @Test
    public void previewsShowFirstThreeWordsCutAtThirty() {
        ActivityController<MainActivity> controller = AppRunner.startMain();
        TextView favorites = controller.get().findViewById(R.id.txt_fav_details);
        // With no favorites or history rows, both previews show a placeholder text instead of
        // words.
        assertEquals("No favorites", favorites.getText().toString());
        assertEquals("No recents", ((TextView) controller.get().findViewById(R.id.txt_his_details)).getText().toString());

        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        db.addFavorite(1, "Apple", "mela");
        db.addFavorite(32, "Banana", "banana");
        db.addFavorite(33, "Cherry", "ciliegia");
        db.close();
        // The previews are asserted only after this pause and resume, which makes the activity
        // read the tables again.
        controller.pause().resume();
        assertEquals("Apple, Banana, Cherry", favorites.getText().toString());

        db.open();
        db.deleteAllFavorites();
        db.addFavorite(34, "Encyclopedia", "enciclopedia");
        db.addFavorite(35, "Refrigerator", "frigorifero");
        db.addFavorite(29, "Xylophone", "xilofono");
        // Apple is added fourth and is left out of the expected preview even though it sorts
        // first. The preview therefore keeps the order in which words were added and takes the
        // first three.
        db.addFavorite(1, "Apple", "mela");
        db.close();
        controller.pause().resume();
        // The three words joined make 37 characters. "Encyclopedia, Refrigerator, Xy" is the first
        // 30 of them, and "..." is appended.
        assertEquals("Encyclopedia, Refrigerator, Xy...", favorites.getText().toString());

        db.open();
        db.addHistoryItem(1, "Apple", "mela", 1);
        db.addHistoryItem(32, "Banana", "banana", 1);
        db.addHistoryItem(33, "Cherry", "ciliegia", 1);
        db.close();
        controller.pause().resume();
        assertEquals("Apple, Banana, Cherry", ((TextView) controller.get().findViewById(R.id.txt_his_details)).getText().toString());
    }
}
