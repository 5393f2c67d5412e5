/*
 * Hosts IndexFragment and sends the menu's About us and Rate us choices, and the back key, to
 * their screens. A static reference to the live instance lets the rate-us prompt close this screen
 * through Finish(). onCreate sets that reference and onDestroy clears it. Back never closes the
 * screen by itself: the prompt opens in exit mode and decides whether to end it.
 */
package com.lanrabex.englishtoItalianDictionary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.lanrabex.englishtoItalianDictionary.R;
import com.lanrabex.englishtoItalianDictionary.fragments.IndexFragment;

/**
 * Main screen: shows IndexFragment, offers About us and Rate us from its menu, and asks for a
 * rating on the way out.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Holds the most recently created instance for Finish(), or null once that instance is
     * destroyed.
     */
    private static MainActivity running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        running = this;
        // After a recreation the fragment manager restores IndexFragment itself, so adding it here
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new IndexFragment()).commit();
        }
    }

    /**
     * Finishes the running main screen; called by the rate-us prompt's Exit button.
     */
    public static void Finish() {
        if (running != null) {
            running.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only while it still points here, so an older instance destroyed
        // after a newer one was created leaves the newer one reachable.
        if (running == this) {
            running = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about_us) {
            startActivity(new Intent(this, AboutUs.class));
            return true;
        }
        if (item.getItemId() == R.id.rate_us) {
            startActivity(new Intent(this, RateUsDialog.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone never finishes this screen; the EXITFROMAPP extra
        // makes the prompt offer Exit instead of Later.
        Intent intent = new Intent(this, RateUsDialog.class);
        intent.putExtra("EXITFROMAPP", true);
        startActivity(intent);
    }
}
