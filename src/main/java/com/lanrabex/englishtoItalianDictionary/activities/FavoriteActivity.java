/*
 * Lists either favourites or history, chosen by the IDENTIFIER extra ("favorite" picks favourites,
 * any other value picks history). The list has a search box, a delete-all menu item and a banner
 * ad. onCreate runs init first, because setupSearchView and the text watcher depend on identifier
 * and mSearchView. On every resume, getFavList reloads rows from DatabaseAccess into favitems and
 * binds a fresh FavoriteAdapter. The search watcher reads the adapter field on each keystroke, so
 * it always filters the current adapter. An empty result closes the screen with a toast.
 * Confirming delete-all clears the matching table and the list, then finishes.
 */
package com.lanrabex.englishtoItalianDictionary.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.lanrabex.englishtoItalianDictionary.R;
import com.lanrabex.englishtoItalianDictionary.adapters.FavoriteAdapter;
import com.lanrabex.englishtoItalianDictionary.ads.AnalyticSingaltonClass;
import com.lanrabex.englishtoItalianDictionary.ads.GoogleAds;
import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;
import com.lanrabex.englishtoItalianDictionary.models.NameModel;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class FavoriteActivity extends AppCompatActivity {
    private RecyclerView favList;
    private DatabaseAccess databaseAccessFA;
    /**
     * This list is shared with FavoriteAdapter. getFavList refills it, and the delete dialog
     * clears it.
     */
    private ArrayList<NameModel> favitems = new ArrayList<>();
    private FavoriteAdapter adapter;
    private EditText mSearchView;
    /**
     * Holds the IDENTIFIER extra. It must be present, because equals is called on it in several
     * places.
     */
    private String identifier;
    AdView adview;
    GoogleAds googleAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.favorite_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // init has to come first, because setupSearchView and the watcher below use the fields it
        // sets.
        init();
        initializeAds();
        sendAnalyticsData();

        // With ADJUST_PAN the window shifts to keep the focused search field visible while the
        // keyboard is open, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setupSearchView();

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // normalizeSpace trims the text and collapses inner runs of whitespace: "  big
                // dog " becomes "big dog".
                String query = StringUtils.normalizeSpace(String.valueOf(charSequence));
                // Each keystroke re-filters the adapter on the full current text, spaces normalized.
                adapter.getFilter().filter(query);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void sendAnalyticsData() {
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("Favorite Screen");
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
        // Reloading on every resume lets changes made on other screens, such as toggling a
        // favourite in DetailActivity, show up when the user returns.
        getFavList();
        adapter.notifyDataSetChanged();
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

    private void setupSearchView() {
        if (identifier.equals("favorite")){
            mSearchView.setHint("Search favorites...");
        }else {
            mSearchView.setHint("Search history...");
        }
    }

    private void getFavList() {
        // The list is cleared first so that repeated resumes do not add the same rows twice.
        favitems.clear();

        databaseAccessFA.open();
        if (identifier.equals("favorite")){
            favitems.addAll(databaseAccessFA.getFavoriteItems());
            getSupportActionBar().setTitle("Favorites");
        } else {
            favitems.addAll(databaseAccessFA.getHistoryItems());
            getSupportActionBar().setTitle("History");
        }

        databaseAccessFA.close();
        // With no rows, the activity finishes and shows a toast. The code below still runs, so an
        // adapter is bound to the empty list.
        if (favitems.size() == 0){
            finish();
            Toast.makeText(this, "No Items Found", Toast.LENGTH_SHORT).show();
        }
        // Each load creates a new adapter over the same favitems list and attaches it with a
        // vertical LinearLayoutManager.
        adapter = new FavoriteAdapter(this, favitems, identifier);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        favList.setLayoutManager(llm);
        favList.setItemAnimator(new DefaultItemAnimator());
        favList.setAdapter(adapter);
    }

    private void init() {
        identifier = getIntent().getStringExtra("IDENTIFIER");
        mSearchView = findViewById(R.id.search_view);
        favList = findViewById(R.id.fav_list);
        databaseAccessFA = DatabaseAccess.getInstance(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is prepared again each time it is shown, so it is cleared before inflating.
        menu.clear();
        getMenuInflater().inflate(R.menu.delete_all, menu);
        MenuItem delete = menu.findItem(R.id.deletebutton);

        // The delete-all item shows only with two or more items: one item hides it, two show it.
        if (favitems.size() > 1) {
            delete.setVisible(true);
            adapter.notifyDataSetChanged();
        } else {
            delete.setVisible(false);
            adapter.notifyDataSetChanged();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.deletebutton) {
            openDialogDelete();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void openDialogDelete() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        FrameLayout frameLayout = new FrameLayout(this);

        // A FrameLayout is set as the dialog's view. After create(), the custom layout is inflated
        // into it with the dialog's own inflater, so the buttons can be looked up from it.
        dialog.setView(frameLayout);
        final AlertDialog alertDialog = dialog.create();
        LayoutInflater inflater = alertDialog.getLayoutInflater();
        final View dialog_layout = inflater.inflate(R.layout.delete_all_dialog, frameLayout);

        Button btn_delete_yes = dialog_layout.findViewById(R.id.btn_delete_yes);
        Button btn_delete_no = dialog_layout.findViewById(R.id.btn_delete_no);

        btn_delete_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory list and the matching table are both cleared before the screen
                // finishes. Favourites or history are chosen by the same identifier test used in
                // getFavList.
                databaseAccessFA.open();
                if (identifier.equals("favorite")) {
                    favitems.clear();
                    databaseAccessFA.deleteAllFavorites();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getApplicationContext(), "All favorites cleared!", Toast.LENGTH_SHORT).show();
                }else {
                    favitems.clear();
                    databaseAccessFA.deleteAllHistory();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getApplicationContext(), "All History cleared!", Toast.LENGTH_SHORT).show();
                }
                databaseAccessFA.close();
                alertDialog.dismiss();
                finish();
            }
        });

        btn_delete_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
