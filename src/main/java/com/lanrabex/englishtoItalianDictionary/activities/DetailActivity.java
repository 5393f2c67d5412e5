/*
 * Shows one dictionary entry, a word and its meaning, with a favourite toggle and a speak action.
 * The entry comes from one of two sources chosen by intent extras. If NOTIFICATION or WOD is set,
 * it is the saved word of the day from SettingsSharedPref; otherwise it comes from the ID,
 * ENG_WORD and WASID extras. Favourite state lives in the DatabaseAccess singleton, which is
 * opened and closed around each check or change. Speech goes through AppController and is stopped
 * when the screen pauses or the user goes back.
 */
package com.lanrabex.englishtoItalianDictionary.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.lanrabex.englishtoItalianDictionary.R;
import com.lanrabex.englishtoItalianDictionary.ads.GoogleAds;
import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;
import com.lanrabex.englishtoItalianDictionary.helper.SettingsSharedPref;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class DetailActivity extends AppCompatActivity {

    /**
     * These hold the entry id, word and meaning. init fills them, and the favourite toggle and
     * openSpeak reuse them later.
     */
    private int id;
    private String name, wordsasID;
    AdView adview;
    GoogleAds googleAds;
    private AppController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or Android throws when the feature
        // is requested.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.detail_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        init();
        initializeAds();
        sendAnalyticsData();
    }

    private void init() {
        // The cast works only when the application class is AppController.
        controller = (AppController) getApplicationContext();

        ImageButton backbutton = findViewById(R.id.backimgbtn);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final ImageButton favbtn = findViewById(R.id.favimgbtn);
        favbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens the database, tests the current id and closes it again. Removing
                // a favourite sets the favfilled icon, and a successful add sets favfilledyelow.
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(DetailActivity.this);
                databaseAccess.open();
                if (databaseAccess.checkFavorite(id)) {
                    databaseAccess.deleteFavoriteItem(id);
                    favbtn.setBackgroundResource(R.drawable.favfilled);
                } else {
                    long returnId = databaseAccess.addFavorite(id, name, wordsasID);

                    // addFavorite returning -1 counts as a failed insert. The icon then stays
                    // favfilled and a "Something went wrong" toast appears.
                    if (returnId != -1) {
                        favbtn.setBackgroundResource(R.drawable.favfilledyelow);
                        Toast.makeText(DetailActivity.this, "Added to favourite.", Toast.LENGTH_SHORT).show();
                    } else {
                        favbtn.setBackgroundResource(R.drawable.favfilled);
                        Toast.makeText(DetailActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
                databaseAccess.close();
            }
        });

        // Setting item values
        TextView material_word = findViewById(R.id.eng_word);
        material_word.setTypeface(AppController.robotoHeading);
        TextView tv_wod = findViewById(R.id.tvwod);
        tv_wod.setTypeface(AppController.robotoHeading);
        TextView meaning = findViewById(R.id.meaning);
        meaning.setTypeface(AppController.robotoRegular);

        boolean isNotification = getIntent().getBooleanExtra("NOTIFICATION", false);
        boolean isWod = getIntent().getBooleanExtra("WOD", false);

        // Either flag turns on word-of-the-day mode: the tv_wod label shows, and the entry is read
        // from the saved map, whose id is stored as text and parsed to an int here.
        if(isNotification || isWod) {
            tv_wod.setVisibility(View.VISIBLE);
            HashMap<String, String> wodData = new SettingsSharedPref(this).getWOD();
            id = Integer.parseInt(wodData.get("id"));
            name = wodData.get("word");
            wordsasID = wodData.get("meaning");
        } else {
            tv_wod.setVisibility(View.GONE);
            // ID defaults to 0 when the extra is absent. ENG_WORD must be non-null, because it is
            // lower-cased below.
            id = getIntent().getIntExtra("ID", 0);
            name = getIntent().getStringExtra("ENG_WORD");
            wordsasID = getIntent().getStringExtra("WASID");

        }
        // The word is lower-cased, then only its first letter is capitalised: "HELLO World"
        // becomes "Hello world".
        material_word.setText(StringUtils.capitalize(name.toLowerCase()));
        meaning.setText(wordsasID);

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        // The starting icon reflects the stored state: yellow when this id is already a favourite.
        if (databaseAccess.checkFavorite(id)) {
            favbtn.setBackgroundResource(R.drawable.favfilledyelow);
        } else {
            favbtn.setBackgroundResource(R.drawable.favfilled);
        }
        databaseAccess.close();
    }

    private void sendAnalyticsData() {
    }

    private void initializeAds() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void openSpeak(View view) {
        // The displayed word, not its meaning, is passed to AppController.playNextChunk.
        AppController.playNextChunk(name);
    }

    @Override
    public void onPause() {
        super.onPause();

        // When device is in pause mode or user performs any action you should stop the speaker.
        if (AppController.tts != null) {
            AppController.tts.stop();
        }

    }

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the speech is stopped.
        super.onBackPressed();

        // stop the speaker when user go back from this activity
        if (AppController.tts != null) {
            AppController.tts.stop();
        }
    }
}
