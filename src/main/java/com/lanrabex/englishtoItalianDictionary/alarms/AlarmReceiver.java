/*
 * Handles the daily alarm broadcast. It reads the whole dictionary, picks one row at random,
 * stores it as the word of the day, and posts a notification whose tap opens DetailActivity. The
 * notification's intent carries only a NOTIFICATION flag and not the word, so the detail screen
 * depends on the value saved here, and the save has to come first.
 */
package com.lanrabex.englishtoItalianDictionary.alarms;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lanrabex.englishtoItalianDictionary.R;
import com.lanrabex.englishtoItalianDictionary.activities.DetailActivity;
import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;
import com.lanrabex.englishtoItalianDictionary.helper.SettingsSharedPref;
import com.lanrabex.englishtoItalianDictionary.models.NameModel;

import java.util.ArrayList;
import java.util.Random;

/**
 * Runs on the daily alarm: picks a dictionary word as the new word of the day, saves it, and posts
 * a notification that opens it on the detail screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "word_of_the_day";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The database is opened only for this read and closed again before any other work.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
        ArrayList<NameModel> records = databaseAccess.getAllRecords();
        databaseAccess.close();

        // nextInt needs a positive bound, so this expects the dictionary to hold at least one row;
        // every row is equally likely.
        NameModel word = records.get(new Random().nextInt(records.size()));
        new SettingsSharedPref(context).saveWord(String.valueOf(word.getSerial()), word.getWords(), word.getWordsasids());

        String title = context.getString(R.string.word_of_the_day);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating a channel whose id already exists
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent detail = new Intent(context, DetailActivity.class);
        detail.putExtra("NOTIFICATION", true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each run.
        PendingIntent openDetail = PendingIntent.getActivity(context, 0, detail, PendingIntent.FLAG_UPDATE_CURRENT);

        // The fixed NOTIFICATION_ID makes a new day's notification replace one still showing, and
        // auto-cancel removes it when it is tapped.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.favfilledyelow)
                .setContentTitle(title)
                .setContentText(word.getWords())
                .setContentIntent(openDetail)
                .setAutoCancel(true)
                .build());
    }
}
