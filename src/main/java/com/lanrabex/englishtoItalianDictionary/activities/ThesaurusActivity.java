/*
 * Shows every dictionary record as a sorted, searchable, fast-scroll list with a banner ad. When
 * AppController.allRecords already holds records, they are copied straight into dicItems.
 * Otherwise ThesaurusAsyncTask reads them from DatabaseAccess behind a progress dialog that cannot
 * be cancelled. Both paths end in showData, which sorts dicItems by word and binds a new
 * ThesaurusAdapter. The search watcher normalises whitespace and filters whichever adapter is
 * current.
 */
package com.lanrabex.englishtoItalianDictionary.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.lanrabex.englishtoItalianDictionary.R;
import com.lanrabex.englishtoItalianDictionary.adapters.ThesaurusAdapter;
import com.lanrabex.englishtoItalianDictionary.ads.AnalyticSingaltonClass;
import com.lanrabex.englishtoItalianDictionary.ads.GoogleAds;
import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;
import com.lanrabex.englishtoItalianDictionary.models.NameModel;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

public class ThesaurusActivity extends AppCompatActivity {
    private FastScrollRecyclerView treasurylist;
    /**
     * This list belongs to this screen. Because allRecords is copied into it, the sort in showData
     * leaves the order of AppController.allRecords unchanged.
     */
    private ArrayList<NameModel> dicItems = new ArrayList<>();
    private DatabaseAccess databaseAccess;
    private EditText mSearchView;
    private ThesaurusAdapter adapter;
    private AdView adview;
    private GoogleAds googleAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_thesaurus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        init();

        if (AppController.allRecords.size() != 0 && AppController.allRecords != null) {
            dicItems.clear();
            // This is the cached path: records preloaded at launch are copied in and shown without
            // touching the database.
            dicItems.addAll(AppController.allRecords);
            showData();
        } else {
            new ThesaurusAsyncTask(this).execute();
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String query = StringUtils.normalizeSpace(String.valueOf(charSequence));
                adapter.getFilter().filter(query);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        initializeAds();
        sendAnalyticsData();
    }

    private void sendAnalyticsData() {
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Thesaurus Screen");
    }

    /**
     * Method to initialize the Google Ads
     */
    private void initializeAds(){
        adview = findViewById(R.id.adView);
        googleAds = new GoogleAds(this, adview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        googleAds.startAdsCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        googleAds.stopAdsCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        googleAds.destroyAds();
    }

    private void init() {
        mSearchView = findViewById(R.id.searchV);
        treasurylist = findViewById(R.id.treasury_list);
    }

    @SuppressLint("StaticFieldLeak")
    class ThesaurusAsyncTask extends AsyncTask<String, Context, Void> {
        private SpotsDialog progressDialog;
        private Context targetCtx;

        public ThesaurusAsyncTask(Context ctx) {
            targetCtx = ctx;
            progressDialog = new SpotsDialog(targetCtx, R.style.CustomDialog);
            // Not cancellable, so the dialog stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread. It empties the list and opens the database
            // before the background step reads from it.
            dicItems.clear();
            databaseAccess = DatabaseAccess.getInstance(targetCtx);
            databaseAccess.open();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            if (dicItems.isEmpty()) {
                // The query runs off the main thread, between the open in onPreExecute and the
                // close in onPostExecute.
                dicItems.addAll(databaseAccess.getAllRecords());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the UI thread, so the list can be bound here. The dialog is
            // dismissed after binding.
            databaseAccess.close();
            showData();

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public void showData() {
        // Sorts ascending with String.compareTo, which is case-sensitive: "Zebra" sorts before
        // "apple" because uppercase letters come before lowercase.
        Collections.sort(dicItems, new Comparator<NameModel>() {
            @Override
            public int compare(NameModel o1, NameModel o2) {
                return o1.getWords().compareTo(o2.getWords());
            }
        });

        // Each call replaces the adapter, and the search watcher then filters the new one.
        adapter = new ThesaurusAdapter(this, dicItems);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        treasurylist.setLayoutManager(llm);
        treasurylist.setItemAnimator(new DefaultItemAnimator());
        treasurylist.setAdapter(adapter);
    }
}
