/*
 * Robolectric tests of the thesaurus screen, reached by clicking the main screen's thesaurus card.
 * One test checks the full sorted list, its prefix search and a row click that opens the detail
 * screen and records history. The other empties AppController's shared records so that the
 * activity loads them itself behind a progress dialog. Both start MainActivity through AppRunner
 * and then follow the activity it started.
 */
package com.lanrabex.englishtoItalianDictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrabex.englishtoItalianDictionary.activities.MainActivity;
import com.lanrabex.englishtoItalianDictionary.activities.ThesaurusActivity;
import com.lanrabex.englishtoItalianDictionary.adapters.ThesaurusAdapter;
import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dmax.dialog.SpotsDialog;

@RunWith(RobolectricTestRunner.class)
public class ThesaurusTest {

    /**
     * Reads the English word of the row at a position. Rows show the word after a bullet and a
     * space.
     */
    private static String word(RecyclerView list, int position) {
        return ((TextView) AppRunner.item(list, position).findViewById(R.id.eng_word_thesaurus)).getText().toString();
    }

    @Test
    public void listsSortedWordsSearchesByPrefixAndOpensDetail() throws Exception {
        MainActivity main = AppRunner.<MainActivity>startMain().get();
        main.findViewById(R.id.thesaurus_view).performClick();
        ThesaurusActivity thesaurus = AppRunner.<ThesaurusActivity>follow(main).get();
        final RecyclerView list = thesaurus.findViewById(R.id.treasury_list);
        // All 40 words are listed in alphabetical order, so Abacus comes before Apple.
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals("\u2022 Abacus", word(list, 0));
        assertEquals("\u2022 Apple", word(list, 1));
        // The section name of the first row is expected to be the first two letters of its word.
        assertEquals("Ab", ((ThesaurusAdapter) list.getAdapter()).getSectionName(0));

        ((EditText) thesaurus.findViewById(R.id.searchV)).setText("Ze");
        // The filter does not finish within setText, so the test waits until only Zebra is left.
        AppRunner.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("\u2022 Zebra", word(list, 0));
        AppRunner.item(list, 0).performClick();
        Intent detail = shadowOf(thesaurus).getNextStartedActivity();
        // Zebra has row ID 31 in the database.
        assertEquals(31, detail.getIntExtra("ID", 0));
        DatabaseAccess db = DatabaseAccess.getInstance(thesaurus);
        db.open();
        // One click here gives a history count of 1, where two clicks on the main screen gave 2.
        assertEquals(1, db.checkHistoryItem(31));
        db.close();
    }

    @Test
    public void loadsRecordsBehindProgressDialogWhenNoneAreLoaded() throws Exception {
        MainActivity main = AppRunner.<MainActivity>startMain().get();
        // Emptying the shared record list leaves the thesaurus with nothing to show, so it must
        // load the records itself.
        AppController.allRecords.clear();
        main.findViewById(R.id.thesaurus_view).performClick();
        final ThesaurusActivity thesaurus = AppRunner.<ThesaurusActivity>follow(main).get();
        // The latest dialog is taken right after the activity starts, while loading is still
        // running.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof SpotsDialog);
        // The test takes a set adapter as the sign that loading has ended.
        AppRunner.idleUntil(() -> ((RecyclerView) thesaurus.findViewById(R.id.treasury_list)).getAdapter() != null);
        assertEquals(40, ((RecyclerView) thesaurus.findViewById(R.id.treasury_list)).getAdapter().getItemCount());
        // Once loading has ended the progress dialog has been dismissed.
        assertFalse(progress.isShowing());
    }
}
