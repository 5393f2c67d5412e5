/*
 * Shows a list of saved words as either favorites or search history, chosen by the identifier
 * string, with a per-row search counter only in "history" mode. Tapping a row opens DetailActivity
 * for that word and then requests an interstitial ad. Tapping the row's remove icon deletes the
 * word from the matching database table and then removes it from the in-memory lists. getFilter
 * narrows favList to words containing the typed text. From the first filter onward, orig keeps the
 * unfiltered list, so removals must update both favList and orig.
 */
package com.lanrabex.englishtoItalianDictionary.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrabex.englishtoItalianDictionary.R;
import com.lanrabex.englishtoItalianDictionary.activities.DetailActivity;
import com.lanrabex.englishtoItalianDictionary.ads.InterstitialAdSingleton;
import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;
import com.lanrabex.englishtoItalianDictionary.models.NameModel;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.MyViewHolder> implements Filterable {

    Activity mContext;
    private ArrayList<NameModel> favList;
    AppController controller;
    /**
     * "history" makes the counter visible; "favorite" makes remove delete from favorites, and any
     * other value deletes from history.
     */
    String identifier;

    public FavoriteAdapter(Activity mContext, ArrayList<NameModel> favList, String identifier) {
        this.favList = favList;
        this.mContext = mContext;
        // The application object is cast to AppController so view holders can read its typefaces;
        // the cast throws ClassCastException if the app's Application class is anything else.
        controller = (AppController) mContext.getApplicationContext();
        this.identifier = identifier;
    }

    /**
     * Inner, not static, so the constructor can read controller from the enclosing adapter; the
     * inflated row must contain the eng_word, counter, remove and item_layout views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView engWord,counter;
        public ImageView close;
        public CardView itemLayout;

        public MyViewHolder(View view) {
            super(view);
            engWord = view.findViewById(R.id.eng_word);
            counter = view.findViewById(R.id.counter);
            close = view.findViewById(R.id.remove);
            itemLayout = view.findViewById(R.id.item_layout);

            engWord.setTypeface(controller.robotoLight);
            counter.setTypeface(controller.robotoLight);


        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final NameModel dicItem = favList.get(position);
        final String cap = dicItem.getWords();
        // The stored word is lowercased and then given a capital first letter, so "HELLO" shows as
        // "Hello", while cap keeps the stored spelling for the detail screen.
        String s = StringUtils.capitalize(cap.toLowerCase());
        holder.engWord.setText(s);
        // Only history rows make the counter visible; in favorite mode its visibility stays as the
        // layout defines it.
        if (identifier.equals("history")) {
            holder.counter.setVisibility(View.VISIBLE);
            // A count of 1 reads "Searched only 1 time", while a count of 3 reads "Searched 3
            // times".
            if (dicItem.getCount() == 1) {
                holder.counter.setText("Searched only " + dicItem.getCount() + " time");
            } else {
                holder.counter.setText("Searched " + dicItem.getCount() + " times");
            }
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                // ID, ENG_WORD, WASID and NOTIFICATION are the extras DetailActivity is started
                // with; the ad is requested only after startActivity returns.
                intent.putExtra("ID", dicItem.getSerial());
                intent.putExtra("ENG_WORD", cap);
                intent.putExtra("WASID",dicItem.getWordsasids());
                intent.putExtra("NOTIFICATION", false);
                mContext.startActivity(intent);
                InterstitialAdSingleton.getInstance(mContext).showInterstitial();
            }
        });

        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The database is opened just for this delete and closed again before the lists
                // are touched, whatever the result.
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
                databaseAccess.open();
                boolean remove = false;
                if (identifier.equals("favorite")) {
                    remove = databaseAccess.deleteFavoriteItem(dicItem.getSerial());
                } else {
                    remove = databaseAccess.deleteHistoryItem(dicItem.getSerial());
                }
                databaseAccess.close();
                if (remove) {
                    // Removing the last entry closes the screen. While a search is active, orig
                    // holds the full list, which loses the entry too.
                    ArrayList<NameModel> all = orig == null ? favList : orig;
                    if (all.size() == 1 && !(favList == null)) {
                        Toast.makeText(mContext, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                        favList.remove(position);
                        notifyDataSetChanged();
                        mContext.finish();
                    } else {
                        Toast.makeText(mContext, "Successfully Deleted", Toast.LENGTH_SHORT).show();
                        favList.remove(position);
                        // After a search, favList and orig are separate lists, so the entry is
                        // removed from both; ArrayList.remove(Object) finds it in orig through
                        // NameModel's equals.
                        if (orig != null) orig.remove(dicItem);
                        notifyDataSetChanged();
                    }
                } else {
                    // A failed delete leaves both lists and the screen unchanged.
                    Toast.makeText(mContext, "Problem Occured", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return favList.size();
    }

    /**
     * Null until the first filter runs; after that it holds the full list, while favList holds the
     * latest filter result.
     */
    public ArrayList<NameModel> orig;

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // Runs on the UI thread after performFiltering; replacing favList changes what
                // getItemCount and onBindViewHolder read.
                favList = (ArrayList<NameModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<NameModel> nList = new ArrayList<NameModel>();
                // The first search captures the current favList as the full list, and later
                // searches always scan orig, so each query starts from every entry rather than
                // from the previous result.
                if (orig == null)
                    orig = favList;

                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        // For example, typing "PP" keeps "apple" and "Upper".
                        for (final NameModel g : orig) {
                            // This is a substring match anywhere in the word, ignoring case.
                            if (g.getWords().toLowerCase()
                                    .contains(constraint.toString().toLowerCase()))
                                nList.add(g);
                        }
                    }
                    // results.values is set only for a non-null constraint.
                    results.values = nList;
                }
                return results;
            }
        };


    }
}
