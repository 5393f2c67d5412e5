/*
 * Lists dictionary words for the main search screen, with prefix filtering and two-letter
 * fast-scroll section labels. mOriginalValues holds the full word list and mDisplayedValues holds
 * the current filtered view. Both start as the list passed to the constructor, and binding, item
 * counting and section lookup all read mDisplayedValues. Tapping a row starts DetailActivity,
 * records the word in the history table through saveHistory, and then requests an interstitial ad.
 */
package com.lanrabex.englishtoItalianDictionary.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.lanrabex.englishtoItalianDictionary.R;
import com.lanrabex.englishtoItalianDictionary.activities.DetailActivity;
import com.lanrabex.englishtoItalianDictionary.ads.InterstitialAdSingleton;
import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;
import com.lanrabex.englishtoItalianDictionary.models.NameModel;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class MainSearchAdapter extends RecyclerView.Adapter<MainSearchAdapter.MyViewHolder> implements Filterable, FastScrollRecyclerView.SectionedAdapter {

    public ArrayList<NameModel> orig;
    Context mContext;
    private ArrayList<NameModel> mOriginalValues;
    private ArrayList<NameModel> mDisplayedValues;

    @Override
    @NonNull
    public String getSectionName(int position) {
        // The fast-scroll bubble label is the capitalized word cut to its first two characters, so
        // "apple" gives "Ap" and a one-letter word such as "a" gives "A".
        String s = StringUtils.capitalize(mDisplayedValues.get(position).words.toLowerCase());
        return s.length() > 1 ? s.substring(0, 2) : s.substring(0, 1);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView engWord;
        public RelativeLayout cardViewItem;

        public MyViewHolder(View view) {
            super(view);
            engWord = view.findViewById(R.id.eng_word_thesaurus);
            // robotoHeading is read statically from AppController, not through the application
            // instance.
            engWord.setTypeface(AppController.robotoHeading);
            cardViewItem = view.findViewById(R.id.relativeSearch);

        }
    }

    /**
     * The same list object backs both fields until a non-empty filter replaces mDisplayedValues
     * with a new list.
     */
    public MainSearchAdapter(Context mContext, ArrayList<NameModel> names) {
        this.mOriginalValues = names;
        this.mDisplayedValues = names;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dic_item_search, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final NameModel dicItem = mDisplayedValues.get(position);
        final String cap = dicItem.words;
        // The word is shown lowercase with a capital first letter, so "RUN" shows as "Run"; cap
        // keeps the stored form for the extras and the history entry.
        String s = StringUtils.capitalize(cap.toLowerCase());
        holder.engWord.setText(s);
        holder.cardViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("ID", dicItem.serial);
                intent.putExtra("ENG_WORD", cap);
                intent.putExtra("WASID",dicItem.wordsasids);
                intent.putExtra("NOTIFICATION", false);
                mContext.startActivity(intent);
                // History is written after the detail screen is started, so each tap adds one to
                // that word's stored count.
                saveHistory(dicItem.serial, cap,dicItem.wordsasids);
                InterstitialAdSingleton.getInstance(mContext).showInterstitial();
            }
        });
    }

    /**
     * checkHistoryItem returns the word's existing count. A positive count is incremented and
     * written back with updateHistoryItem, so 2 becomes 3. Otherwise a new row is added with count
     * 0 + 1 = 1. The database is opened and closed within this one call.
     */
    private void saveHistory(int wserial, String name,String wasid) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        int count = databaseAccess.checkHistoryItem(wserial);
        if (count > 0) {
            count++;
            databaseAccess.updateHistoryItem(wserial, name,wasid, count);
        } else {
            count++;
            databaseAccess.addHistoryItem(wserial, name,wasid, count);
        }

        databaseAccess.close();
    }


    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                // Runs on the UI thread once filtering finishes; the unchecked cast matches
                // performFiltering, which always stores an ArrayList<NameModel> in values.
                mDisplayedValues = (ArrayList<NameModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<NameModel> filteredArrayList = new ArrayList<NameModel>();
                if (mOriginalValues == null)
                    mOriginalValues = new ArrayList<NameModel>(mDisplayedValues);

                // An empty or null query hands back the full list object itself, not a copy.
                if (constraint == null || constraint.length() == 0) {
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    // The query is lowercased once and each word is lowercased before the
                    // comparison, so matching ignores case and is a prefix test: "ca" matches
                    // "Cat" and "cable" but not "Scar".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String data = mOriginalValues.get(i).getWords();
                        if (data.toLowerCase().startsWith(constraint.toString())) {
                            // Each match is added as a new NameModel built from serial, words and
                            // wordsasids, not as the original entry.
                            filteredArrayList.add(new NameModel(mOriginalValues.get(i).serial, mOriginalValues.get(i).words,mOriginalValues.get(i).wordsasids));
                        }
                    }
                    results.count = filteredArrayList.size();
                    results.values = filteredArrayList;

                }
                return results;
            }
        };
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
