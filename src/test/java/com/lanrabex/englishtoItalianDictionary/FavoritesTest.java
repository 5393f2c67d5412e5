/*
 * Tests FavoriteActivity in both of its modes, the favorites list and the search history, each
 * reached from a button on the main screen. Favorites are seeded straight into the database before
 * the app starts, while history is built by searching and opening words. Both modes therefore read
 * what DatabaseAccess stored. The tests cover filtering, opening, single and bulk removal, and how
 * the screen closes itself once nothing is left.
 */
package com.lanrabex.englishtoItalianDictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrabex.englishtoItalianDictionary.activities.FavoriteActivity;
import com.lanrabex.englishtoItalianDictionary.activities.MainActivity;
import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Seeds serials 1, 2 and so on with meanings "meaning 0", "meaning 1" and so on, so Bread, the
     * second word, gets serial 2 and "meaning 1". With no words nothing is seeded, and the
     * connection is closed before the app starts.
     */
    private FavoriteActivity openFavorites(String... words) {
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        for (int i = 0; i < words.length; i++) {
            db.addFavorite(i + 1, words[i], "meaning " + i);
        }
        db.close();
        MainActivity main = AppRunner.<MainActivity>startMain().get();
        main.findViewById(R.id.fav_view).performClick();
        return AppRunner.<FavoriteActivity>follow(main).get();
    }

    @Test
    public void listsSearchesOpensAndRemovesFavorites() throws Exception {
        FavoriteActivity favorites = openFavorites("Apple", "Bread");
        final RecyclerView list = favorites.findViewById(R.id.fav_list);
        assertEquals("Favorites", favorites.getSupportActionBar().getTitle().toString());
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) favorites.findViewById(R.id.search_view)).setText("BRE");
        // The filter ignores case, so "BRE" must keep Bread and drop Apple; the wait covers the
        // filter publishing from another thread.
        AppRunner.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = AppRunner.item(list, 0);
        assertEquals("Bread", ((TextView) row.findViewById(R.id.eng_word)).getText().toString());
        // counter is hidden in favorites mode; the history test below shows it with search counts.
        assertEquals(View.GONE, row.findViewById(R.id.counter).getVisibility());
        row.performClick();
        Intent detail = shadowOf(favorites).getNextStartedActivity();
        // Opening a favorite passes its word and meaning as the ENG_WORD and WASID extras.
        assertEquals("Bread", detail.getStringExtra("ENG_WORD"));
        assertEquals("meaning 1", detail.getStringExtra("WASID"));

        // Removing the only match of a search keeps the screen while other items remain, and the
        // removed item stays gone when the search changes.
        row.findViewById(R.id.remove).performClick();
        assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(favorites.isFinishing());
        ((EditText) favorites.findViewById(R.id.search_view)).setText("");
        // Clearing the search rebuilds the list from the remaining favorites; waiting for a
        // non-empty list and then expecting exactly 1 shows Bread did not return.
        AppRunner.idleUntil(() -> list.getAdapter().getItemCount() != 0);
        assertEquals(1, list.getAdapter().getItemCount());
        AppRunner.item(list, 0).findViewById(R.id.remove).performClick();
        // Removing the last favorite closes the screen.
        assertTrue(favorites.isFinishing());
    }

    @Test
    public void deleteAllAsksFirstThenClearsAndCloses() {
        FavoriteActivity favorites = openFavorites("Apple", "Bread");
        Menu menu = ((Toolbar) favorites.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        // The menu is prepared again each time it is shown; the delete item stays single.
        favorites.onPrepareOptionsMenu(menu);
        assertEquals(1, menu.size());
        shadowOf(favorites).clickMenuItem(R.id.deletebutton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing No dismisses the dialog and leaves the screen open.
        dialog.findViewById(R.id.btn_delete_no).performClick();
        assertFalse(favorites.isFinishing());

        shadowOf(favorites).clickMenuItem(R.id.deletebutton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_delete_yes).performClick();
        // Runs anything the Yes handler posted to the main thread before the screen and database
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(favorites.isFinishing());
        DatabaseAccess db = DatabaseAccess.getInstance(favorites);
        db.open();
        // Yes must clear every favorite row in the database, not just the list on screen.
        assertEquals(0, db.getFavoriteItems().size());
        db.close();
    }

    @Test
    public void emptyListClosesWithNoItemsFound() {
        // With the favorites table empty, the screen must close at once with a toast.
        FavoriteActivity favorites = openFavorites();
        assertTrue(favorites.isFinishing());
        assertEquals("No Items Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyCountsSearchesAndRemovesEntries() throws Exception {
        MainActivity main = AppRunner.<MainActivity>startMain().get();
        // Each click on a search result records history: the first word twice, the second once.
        AppRunner.searchHome(main, "abac").performClick();
        AppRunner.searchHome(main, "abac").performClick();
        AppRunner.searchHome(main, "appl").performClick();
        // Drops the three detail-screen intents from those clicks, so follow takes the history
        // screen next.
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.his_view).performClick();
        FavoriteActivity history = AppRunner.<FavoriteActivity>follow(main).get();
        RecyclerView list = history.findViewById(R.id.fav_list);
        assertEquals("History", history.getSupportActionBar().getTitle().toString());
        // Rows follow history insertion order, so the word searched twice comes first; the counter
        // text changes form at a count of 1.
        assertEquals("Searched 2 times", ((TextView) AppRunner.item(list, 0).findViewById(R.id.counter)).getText().toString());
        assertEquals("Searched only 1 time", ((TextView) AppRunner.item(list, 1).findViewById(R.id.counter)).getText().toString());

        AppRunner.item(list, 0).findViewById(R.id.remove).performClick();
        DatabaseAccess db = DatabaseAccess.getInstance(history);
        db.open();
        // The first word has serial 6 in the test dictionary, so removing its row leaves
        // checkHistoryItem at 0, while the other word, serial 1, keeps its count of 1.
        assertEquals(0, db.checkHistoryItem(6));
        assertEquals(1, db.checkHistoryItem(1));
        db.close();
    }
}
