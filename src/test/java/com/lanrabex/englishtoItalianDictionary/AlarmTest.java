/*
 * Exercises the word-of-the-day cycle end to end under Robolectric. Starting the app must schedule
 * exactly one daily alarm. Firing that alarm must save a word from the loaded dictionary, and the
 * notification it posts must open the detail screen on that word.
 */
package com.lanrabex.englishtoItalianDictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanrabex.englishtoItalianDictionary.activities.DetailActivity;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;
import com.lanrabex.englishtoItalianDictionary.helper.SettingsSharedPref;
import com.lanrabex.englishtoItalianDictionary.models.NameModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    @Test
    public void dailyAlarmSavesNewWordAndNotificationOpensIt() throws Exception {
        AppRunner.startMain();
        Context app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // send() fires the alarm's PendingIntent, and idling the main looper delivers the
        // broadcast to AlarmReceiver before the saved word is read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        HashMap<String, String> wod = new SettingsSharedPref(app).getWOD();
        boolean inDictionary = false;
        // All three saved fields must match the same dictionary row together, so a word stored
        // with another row's meaning does not pass.
        for (NameModel record : AppController.allRecords) {
            inDictionary |= record.getSerial() == Integer.parseInt(wod.get(SettingsSharedPref.ID))
                    && record.getWords().equals(wod.get(SettingsSharedPref.WORD))
                    && record.getWordsasids().equals(wod.get(SettingsSharedPref.MEANING));
        }
        assertTrue(inDictionary);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver posts a single notification, so the first one is the word of the day.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent returns the intent inside the notification's PendingIntent, which is then
        // launched directly instead of simulating a tap.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        assertEquals(wod.get(SettingsSharedPref.WORD), ((TextView) detail.findViewById(R.id.eng_word)).getText().toString());
        // tvwod shows on this notification path, while DetailTest expects it hidden when the word
        // comes from a search.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvwod).getVisibility());
    }
}
