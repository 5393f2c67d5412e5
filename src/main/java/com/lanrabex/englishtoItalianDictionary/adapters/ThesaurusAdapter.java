/*
 * Lists thesaurus words as bullet-prefixed cards, with prefix filtering and fast-scroll labels of
 * up to two letters. mOriginalValues keeps the complete list and mDisplayedValues the list
 * currently shown. The constructor points both fields at the same list, and binding, counting and
 * section names all read mDisplayedValues. A tap on a card opens DetailActivity, then bumps that
 * word's history count through saveHistory, then requests an interstitial ad.
 */
package com.lanrabex.englishtoItalianDictionary.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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

public class ThesaurusAdapter extends RecyclerView.Adapter<ThesaurusAdapter.MyViewHolder> implements
        Filterable, FastScrollRecyclerView.SectionedAdapter {

    public ArrayList<NameModel> orig;
    Context mContext;
    private ArrayList<NameModel> mOriginalValues;
    private ArrayList<NameModel> mDisplayedValues;

    @Override
    @NonNull
    public String getSectionName(int position) {
        // The label is the first two characters of the capitalized word, so "zebra" gives "Ze" and
        // a single-letter word such as "i" gives "I".
        String s = StringUtils.capitalize(mDisplayedValues.get(position).words.toLowerCase());
        return s.length() > 1 ? s.substring(0, 2) : s.substring(0, 1);
    }

    /**
     * This field is set in the constructor, before any view holder exists, and MyViewHolder reads
     * its typeface from it.
     */
    AppController controller;


    /**
     * Not static, so its constructor can reach the adapter's controller; the dic_item layout must
     * contain eng_word_thesaurus and cardViewLayout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView engWord;
        public CardView cardViewItem;
        public MyViewHolder(View view) {
            super(view);
            engWord = view.findViewById(R.id.eng_word_thesaurus);
            engWord.setTypeface(controller.robotoLight);
            cardViewItem = view.findViewById(R.id.cardViewLayout);

        }
    }

    public ThesaurusAdapter(Context mContext, ArrayList<NameModel> names) {
        this.mOriginalValues = names;
        this.mDisplayedValues = names;
        this.mContext =  mContext;
        // The cast throws ClassCastException unless the app's Application class is AppController.
        controller = (AppController) mContext.getApplicationContext();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dic_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final NameModel dicItem = mDisplayedValues.get(position);
        final String cap = dicItem.words;
        String s = StringUtils.capitalize(cap.toLowerCase());
        // Each row shows a bullet and a space before the word, which is lowercased with a capital
        // first letter, so "LOVE" shows as a bullet followed by "Love".
        holder.engWord.setText("\u2022 "+s);
        holder.cardViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("ID", dicItem.serial);
                intent.putExtra("ENG_WORD", cap);
                intent.putExtra("WASID",dicItem.wordsasids);
                intent.putExtra("NOTIFICATION", false);
                mContext.startActivity(intent);
                // History is updated only after the detail screen is started, adding one to the
                // stored count on every tap.
                saveHistory(dicItem.serial, cap,dicItem.wordsasids);
                InterstitialAdSingleton.getInstance(mContext).showInterstitial();
            }
        });
    }

    /**
     * A positive count from checkHistoryItem is incremented and written back, so 4 becomes 5. Any
     * other result inserts a new history row with count 1. The database is open only for the
     * duration of this call.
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

                // Runs on the UI thread after performFiltering and replaces the list that
                // getItemCount, binding and section names read.
                mDisplayedValues = (ArrayList<NameModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<NameModel> filteredArrayList = new ArrayList<NameModel>();
                if (mOriginalValues == null)
                    mOriginalValues = new ArrayList<NameModel>(mDisplayedValues);

                // A null or empty query restores the complete list object rather than a copy.
                if (constraint == null || constraint.length() == 0) {
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    // Both sides are lowercased before a startsWith test, so "de" keeps "Deep" and
                    // "design" but drops "Ode".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        String data = mOriginalValues.get(i).getWords();
                        if (data.toLowerCase().startsWith(constraint.toString())) {
                            // Matches are fresh NameModel objects holding only serial, words and
                            // wordsasids.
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
