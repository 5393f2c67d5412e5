/*
 * Test helpers that drive the app through its real screens. launch builds the splash from the
 * manifest's launcher intent, and follow turns each intent an activity started into a live
 * activity. The search helpers type into the home screen and wait for the filtered list. List
 * filtering publishes from another thread, so waits poll the main looper instead of idling once.
 */
package com.lanrabex.englishtoItalianDictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrabex.englishtoItalianDictionary.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * Starts the app as a launcher does and follows the screens that it opens.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /** Starts SplashActivity through the manifest's launcher intent. */
    public static ActivityController<SplashActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Using the launch intent gives the splash the same action and categories a home screen
        // would send.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /** Starts the app and returns the main screen that the splash opens. */
    public static <T extends Activity> ActivityController<T> startMain() {
        return follow(launch().get());
    }

    /** Starts the activity that the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each follow call consumes one
        // start and a later call sees the next.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The intent must name a component. The unchecked cast is not verified here, so a
            // wrong type argument shows up as a ClassCastException where the result is used.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            // Rethrown as an AssertionError so callers need no checked exception and the test
            // simply fails.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; list filters publish from their own thread. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // 500 rounds with a 10 ms sleep give up after roughly five seconds.
        for (int i = 0; i < 500; i++) {
            // Idling first delivers results already posted, so a condition that already holds
            // costs no sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition never held");
    }

    /** Types into the home search box and returns the row of its only result. */
    public static View searchHome(Activity main, final String query) throws Exception {
        final RecyclerView results = main.findViewById(R.id.thesaurus_list);
        ((EditText) main.findViewById(R.id.search_main)).setText(query);
        // Requiring the one row to start with the query keeps a stale single result from passing:
        // after "abac" the list may still show that word when "appl" is typed, and that row does
        // not start with "appl".
        idleUntil(() -> results.getAdapter().getItemCount() == 1 && ((TextView) item(results, 0)
                .findViewById(R.id.eng_word_thesaurus)).getText().toString().toLowerCase().startsWith(query.toLowerCase()));
        return item(results, 0);
    }

    /** Lays the list out and returns the row at the position. */
    public static View item(RecyclerView list, int position) {
        // An exact 480 by 1600 measure and layout make the RecyclerView bind its rows; without
        // them findViewHolderForAdapterPosition finds nothing, and a position below the laid-out
        // height still returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
