/*
 * Schedules a repeating, device-waking broadcast to AlarmReceiver at 9:00 local time every day,
 * and cancels it. Both paths build the same PendingIntent (request code 0, same explicit intent),
 * which lets cancel and a repeated schedule find the alarm already set.
 */
package com.lanrabex.englishtoItalianDictionary.alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Sets and cancels the daily alarm that picks a new word of the day (AlarmReceiver).
 */
public class AlarmCalss {

    private static final int HOUR_OF_DAY = 9;

    /**
     * Repeats every day at 9:00, starting with the next 9:00 to come.
     */
    public static void setAlarmTime(Context context) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, HOUR_OF_DAY);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // For example, at 10:30 today's 9:00 has passed, so the first alarm is tomorrow at 9:00;
        // at 8:15 it is today at 9:00. The <= sends exactly 9:00:00.000 to tomorrow.
        if (time.getTimeInMillis() <= System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_YEAR, 1);
        }
        // AlarmManager replaces an alarm with a matching PendingIntent, so calling this again
        // keeps one alarm instead of adding another.
        alarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent(context));
    }

    public static void cancelAlarm(Context context) {
        alarmManager(context).cancel(alarmIntent(context));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
