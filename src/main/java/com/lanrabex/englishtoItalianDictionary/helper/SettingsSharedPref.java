/*
 * Stores the word of the day as three strings (id, word and meaning) in a private preferences
 * file, and reads them back as a map keyed by the public constants. saveWord writes all three
 * together; getWOD supplies a default for each key that is missing.
 */
package com.lanrabex.englishtoItalianDictionary.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SettingsSharedPref {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREF_NAME = "Dic_Prefrences";

    public static final String ID = "id";
    public static final String WORD = "word";
    public static final String MEANING = "meaning";


    // Constructor
    public SettingsSharedPref(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created per instance and reused by every saveWord call.
        editor = pref.edit();
    }


    public void saveWord(String id, String word, String meaning){

        editor.putString(ID, id);
        editor.putString(WORD, word);
        editor.putString(MEANING, meaning);

        // commit writes to disk synchronously on the calling thread.
        editor.commit();


    }


    public HashMap<String, String> getWOD() {
        HashMap<String, String> user = new HashMap<String, String>();

        // Each key falls back on its own, so a file holding only some keys would mix stored and
        // default values.
        user.put(ID, pref.getString(ID, "06"));
        user.put(WORD, pref.getString(WORD, "Abacus"));
        user.put(MEANING, pref.getString(MEANING, "abaco\n\n"));



        return user;
    }


}
