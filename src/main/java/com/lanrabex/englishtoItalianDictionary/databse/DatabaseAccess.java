/*
 * Callers bracket each use with open() and close(), because every query runs on the database field
 * that open() fills. Favorites and history rows copy the word and meaning from a dictionary row
 * instead of joining to it. read() turns all three kinds of result into NameModel lists.
 */
package com.lanrabex.englishtoItalianDictionary.databse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrabex.englishtoItalianDictionary.models.NameModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * One SQLite database holding the dictionary, the favorites and the search history. The
 * dictionary is loaded from the dictionary.txt asset (serial, word and meaning, tab-separated) when
 * the database is first created.
 */
public class DatabaseAccess {

    private static final String DICTIONARY = "dictionary";
    private static final String FAVORITES = "favorites";
    private static final String HISTORY = "history";

    private static DatabaseAccess instance;
    private final Context context;
    private final SQLiteOpenHelper openHelper;
    /**
     * Null until open() is first called, so queries before that throw; after close() it still
     * refers to a closed database.
     */
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        this.context = context;
        openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * One instance for the application; a new application object gets a new one.
     */
    public static synchronized DatabaseAccess getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        // getWritableDatabase runs DatabaseOpenHelper.onCreate on first use, so the first open()
        // also loads the whole dictionary asset.
        database = openHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    public ArrayList<NameModel> getAllRecords() {
        // The query has no ORDER BY, so no particular row order is promised.
        return read(database.rawQuery("SELECT serial, words, wordsasids FROM " + DICTIONARY, null));
    }

    public boolean checkFavorite(int serial) {
        Cursor cursor = database.rawQuery("SELECT serial FROM " + FAVORITES + " WHERE serial = ?", args(serial));
        // moveToFirst is true when at least one row matches; serial is UNIQUE in favorites, so
        // there is at most one.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long addFavorite(int serial, String words, String wordsasids) {
        // serial is UNIQUE here, so adding a word that is already a favorite fails, returns -1 and
        // leaves the existing row unchanged.
        return database.insert(FAVORITES, null, values(serial, words, wordsasids));
    }

    public boolean deleteFavoriteItem(int serial) {
        // True only when a row was removed; an unknown serial gives false.
        return database.delete(FAVORITES, "serial = ?", args(serial)) > 0;
    }

    public ArrayList<NameModel> getFavoriteItems() {
        // New rows get a rowid above the current largest, so this lists favorites in the order
        // they were added.
        return read(database.rawQuery("SELECT serial, words, wordsasids FROM " + FAVORITES + " ORDER BY rowid", null));
    }

    public void deleteAllFavorites() {
        database.delete(FAVORITES, null, null);
    }

    public ArrayList<NameModel> getHistoryItems() {
        // count is the fourth column, which read() picks up only for this query.
        return read(database.rawQuery("SELECT serial, words, wordsasids, count FROM " + HISTORY + " ORDER BY rowid", null));
    }

    /**
     * Returns how often the word was searched, or 0 when it has no history row.
     */
    public int checkHistoryItem(int serial) {
        Cursor cursor = database.rawQuery("SELECT count FROM " + HISTORY + " WHERE serial = ?", args(serial));
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    public void addHistoryItem(int serial, String words, String wordsasids, int count) {
        ContentValues values = values(serial, words, wordsasids);
        values.put("count", count);
        // serial is UNIQUE here too, so a second insert for the same word does not add a row;
        // repeats go through updateHistoryItem.
        database.insert(HISTORY, null, values);
    }

    public void updateHistoryItem(int serial, String words, String wordsasids, int count) {
        ContentValues values = values(serial, words, wordsasids);
        values.put("count", count);
        // Overwrites the stored count rather than adding to it, so the new total must be passed: a
        // stored 1 becomes 2 only if 2 is given. A serial with no row updates nothing.
        database.update(HISTORY, values, "serial = ?", args(serial));
    }

    public boolean deleteHistoryItem(int serial) {
        return database.delete(HISTORY, "serial = ?", args(serial)) > 0;
    }

    public void deleteAllHistory() {
        database.delete(HISTORY, null, null);
    }

    private static String[] args(int serial) {
        // Serials are bound as strings to the ? placeholders.
        return new String[]{String.valueOf(serial)};
    }

    private static ContentValues values(int serial, String words, String wordsasids) {
        ContentValues values = new ContentValues();
        values.put("serial", serial);
        values.put("words", words);
        values.put("wordsasids", wordsasids);
        return values;
    }

    /**
     * Reads serial, words and wordsasids, and count when the query selects it.
     */
    private static ArrayList<NameModel> read(Cursor cursor) {
        ArrayList<NameModel> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            NameModel item = new NameModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
            // History queries select four columns and the others three; this is how one reader
            // serves all of them, leaving count unset for favorites and dictionary rows.
            if (cursor.getColumnCount() > 3) {
                item.setCount(cursor.getInt(3));
            }
            items.add(item);
        }
        // The cursor is closed here, so each call needs a fresh rawQuery result.
        cursor.close();
        return items;
    }

    private static class DatabaseOpenHelper extends SQLiteOpenHelper {
        private final Context context;

        DatabaseOpenHelper(Context context) {
            super(context, "dictionary.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + DICTIONARY + " (serial INTEGER PRIMARY KEY, words TEXT NOT NULL, wordsasids TEXT)");
            db.execSQL("CREATE TABLE " + FAVORITES + " (serial INTEGER UNIQUE, words TEXT, wordsasids TEXT)");
            db.execSQL("CREATE TABLE " + HISTORY + " (serial INTEGER UNIQUE, words TEXT, wordsasids TEXT, count INTEGER)");
            // SQLiteOpenHelper runs onCreate inside a transaction, so an exception here also rolls
            // back the tables and the next open tries the whole load again.
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("dictionary.txt"), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line needs three tab-separated fields and a numeric first one, e.g. 6,
                    // tab, word, tab, meaning gives serial 6. A blank line fails parseInt; a line
                    // ending in an empty meaning loses that field to split, and fields[2] then
                    // throws.
                    String[] fields = line.split("\t");
                    db.insert(DICTIONARY, null, values(Integer.parseInt(fields[0]), fields[1], fields[2]));
                }
            } catch (IOException e) {
                // Rethrown unchecked because onCreate cannot declare IOException.
                throw new IllegalStateException("Cannot read the dictionary asset", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
