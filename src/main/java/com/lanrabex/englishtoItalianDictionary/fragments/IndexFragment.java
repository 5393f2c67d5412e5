/*
 * Builds the dictionary home screen: a search box that filters the shared word list into a
 * RecyclerView, and cards that open the thesaurus, favorites, history and word-of-the-day screens.
 * onCreateView inflates the layout and calls init to look up views and load the stored word of the
 * day. It then wires the search watcher, sets the alarm and the card clicks, and attaches the
 * adapter. The watcher reads mAdapter, which is assigned before onCreateView returns, so it exists
 * by the time the user can type. Each onResume opens the database, rebuilds the favorites and
 * history previews from it, closes it and hides the keyboard.
 */
package com.lanrabex.englishtoItalianDictionary.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrabex.englishtoItalianDictionary.R;
import com.lanrabex.englishtoItalianDictionary.activities.DetailActivity;
import com.lanrabex.englishtoItalianDictionary.activities.FavoriteActivity;
import com.lanrabex.englishtoItalianDictionary.activities.ThesaurusActivity;
import com.lanrabex.englishtoItalianDictionary.adapters.MainSearchAdapter;
import com.lanrabex.englishtoItalianDictionary.alarms.AlarmCalss;
import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;
import com.lanrabex.englishtoItalianDictionary.helper.SettingsSharedPref;
import com.lanrabex.englishtoItalianDictionary.models.NameModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class IndexFragment extends Fragment {

    /**
     * Inflated layout from onCreateView; init looks up every child view through it, so it must be
     * set before init runs.
     */
    private View rootView;

    CardView appView, favView, hisView, wodView, thesaurusView;
    private RecyclerView dictionary;
    private EditText mSearchView;
    private DatabaseAccess dbindex;
    /**
     * Reused buffers: onResume clears and refills them from the database on every resume, so they
     * never keep rows from an earlier visit.
     */
    private ArrayList<NameModel> dbitemsFav = new ArrayList<>();
    private ArrayList<NameModel> dbitemsHis = new ArrayList<>();
    private MainSearchAdapter mAdapter;
    private TextView thesr, fav, his, wod, favText, recentText, wodText;
    private ImageButton sounbtnIndex;
    /**
     * Filled by init from the stored word of the day; of the three, only name is shown, in
     * wodText.
     */
    private int id;
    private String name, wordsasID;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.index_fragment, container, false);


        // Must come before the listener setup below, since it assigns mSearchView and the card
        // views that those calls dereference.
        init();

        mSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // normalizeSpace trims the ends and turns each run of whitespace into one space,
                // so "  big   dog " is filtered as "big dog"; an emptied field gives "", which
                // still goes to the filter.
                String query = StringUtils.normalizeSpace(String.valueOf(s));
                // The result list is shown only while the field holds text and is hidden once it
                // is emptied.
                if (!s.equals("") && !s.equals(null) && mSearchView.length() != 0) {
                    dictionary.setVisibility(View.VISIBLE);
                } else {
                    dictionary.setVisibility(View.GONE);
                }

                mAdapter.getFilter().filter(query);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // With ADJUST_PAN the window slides up to keep the focused field above the keyboard
        // instead of being resized.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        // Runs on every view creation, cancelling through AlarmCalss before setting the time
        // again.
        setAlarm();





        thesaurusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent thesaurus = new Intent(getActivity(), ThesaurusActivity.class);
                startActivity(thesaurus);

            }
        });

        favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent favorites = new Intent(getActivity(), FavoriteActivity.class);
                // FavoriteActivity serves both the favorites and history cards; this extra,
                // "favorite" here and "history" below, is the only thing that tells the two
                // launches apart.
                favorites.putExtra("IDENTIFIER", "favorite");
                startActivity(favorites);


            }
        });


        hisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent history = new Intent(getActivity(), FavoriteActivity.class);
                history.putExtra("IDENTIFIER", "history");
                startActivity(history);
            }
        });


        wodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent wordOfTheDay = new Intent(getActivity(), DetailActivity.class);
                // Only the WOD flag travels with this intent; no word id or text is passed from
                // here.
                wordOfTheDay.putExtra("WOD", true);
                startActivity(wordOfTheDay);
            }
        });


        // The adapter wraps the shared static list AppController.allRecords, and the text watcher
        // above filters it by the normalized query.
        mAdapter = new MainSearchAdapter(getActivity(), AppController.allRecords);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        dictionary.setLayoutManager(mLayoutManager);
        dictionary.setItemAnimator(new DefaultItemAnimator());
        dictionary.setAdapter(mAdapter);





        return rootView;
    }


    private void setAlarm() {
        AlarmCalss.cancelAlarm(getActivity());
        AlarmCalss.setAlarmTime(getActivity());
    }



    private void init() {

        // Fetched here, but it is only opened and closed around the queries in onResume.
        dbindex = DatabaseAccess.getInstance(getActivity());


        mSearchView = rootView.findViewById(R.id.search_main);

        thesaurusView = rootView.findViewById(R.id.thesaurus_view);
        favView = rootView.findViewById(R.id.fav_view);
        hisView = rootView.findViewById(R.id.his_view);
        wodView = rootView.findViewById(R.id.wod_view);


        thesr = rootView.findViewById(R.id.txt_thesaurus);
        thesr.setTypeface(AppController.robotoLight);

        fav = rootView.findViewById(R.id.txt_fav);
        fav.setTypeface(AppController.robotoLight);

        his = rootView.findViewById(R.id.txt_history);
        his.setTypeface(AppController.robotoLight);

        wod = rootView.findViewById(R.id.txt_wod);
        wod.setTypeface(AppController.robotoLight);

        wodText = rootView.findViewById(R.id.txt_wod_word);

        favText = rootView.findViewById(R.id.txt_fav_details);
        recentText = rootView.findViewById(R.id.txt_his_details);
        sounbtnIndex = rootView.findViewById(R.id.wod_sound);

        dictionary = rootView.findViewById(R.id.thesaurus_list);


        // The word of the day comes from SettingsSharedPref, which falls back to id "06" and word
        // "Abacus" when nothing has been saved.
        SettingsSharedPref settingsSharedPref = new SettingsSharedPref(getActivity());
        HashMap<String, String> words = settingsSharedPref.getWOD();

        // parseInt turns the default "06" into 6; a stored id that is not a whole number would
        // throw NumberFormatException here and stop the view from being created.
        id = Integer.parseInt(words.get(SettingsSharedPref.ID));
        name = words.get(SettingsSharedPref.WORD);
        wordsasID = words.get(SettingsSharedPref.MEANING);


        wodText.setText(name);


        sounbtnIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks whatever wodText shows, which init set to the stored word, through the
                // shared text-to-speech engine.
                AppController.playNextChunk(wodText.getText().toString());
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();

        // Both queries below need the database open; it is closed again once both previews are
        // built.
        dbindex.open();


        dbitemsFav.clear();
        dbitemsFav.addAll(dbindex.getFavoriteItems());

        // An empty favorites result shows a placeholder instead of a preview.
        if (dbitemsFav.size() == 0) {
            favText.setText("No favorites");
        } else {
            // Only the first three entries feed the preview. One word shows alone, and two show as
            // "a, b". Three show as "a, b, c", cut to 30 chars with "..." added (33 in all) when
            // the joined text is longer.
            String word1 = null, word2 = null, word3 = null;

            String preview = null;
            for (int i = 0; i < dbitemsFav.size(); i++) {
                if (i == 0)
                    word1 = dbitemsFav.get(0).getWords();
                if (i == 1) {
                    word2 = dbitemsFav.get(1).getWords();

                }
                if (i == 2) {
                    word3 = dbitemsFav.get(2).getWords();
                }

            }


            if (word1 != null) {
                favText.setText(word1);
            }
            if (word2 != null) {
                preview = word1 + ", " + word2;
                favText.setText(preview);
            }
            if (word3 != null) {
                preview = word1 + ", " + word2 + ", " + word3;
                // Example: "mountain", "television", "encyclopedia" join to 34 chars, so the text
                // becomes "mountain, television, encyclop..."; "cat, dog, sun" has 13 chars and is
                // shown whole.
                if (preview.length() > 30) {
                    preview = preview.substring(0, 30);
                    preview = preview + "...";
                }
                favText.setText(preview);
            }
        }


        dbitemsHis.clear();
        dbitemsHis.addAll(dbindex.getHistoryItems());

        // History previews follow the same first-three, 30-char rule as favorites, with "No
        // recents" when the result is empty.
        if (dbitemsHis.size() == 0) {
            recentText.setText("No recents");
        } else {
            String word1 = null, word2 = null, word3 = null;
            String preview = null;
            for (int i = 0; i < dbitemsHis.size(); i++) {
                if (i == 0)
                    word1 = dbitemsHis.get(0).getWords();
                if (i == 1)
                    word2 = dbitemsHis.get(1).getWords();
                if (i == 2)
                    word3 = dbitemsHis.get(2).getWords();

            }
            if (word1 != null) {
                recentText.setText(word1);
            }
            if (word2 != null) {
                preview = word1 + ", " + word2;
                recentText.setText(preview);
            }
            if (word3 != null) {
                preview = word1 + ", " + word2 + ", " + word3;
                if (preview.length() > 30) {
                    preview = preview.substring(0, 30);
                    preview = preview + "...";
                }
                recentText.setText(preview);
            }

        }

        dbindex.close();

        // If any view in the activity has focus, the soft keyboard is hidden on resume; with no
        // focused view there is no window token, so the step is skipped.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


    }

}
