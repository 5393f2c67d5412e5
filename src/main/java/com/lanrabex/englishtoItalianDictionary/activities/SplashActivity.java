/*
 * Launch step with no layout. It loads every dictionary record synchronously into the shared
 * static list AppController.allRecords, then starts MainActivity and finishes itself.
 * ThesaurusActivity later reads that cached list instead of querying the database again.
 */
package com.lanrabex.englishtoItalianDictionary.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lanrabex.englishtoItalianDictionary.databse.DatabaseAccess;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;

public class SplashActivity extends Activity {

    private int currentapiVersion;
    AppController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        currentapiVersion = android.os.Build.VERSION.SDK_INT;

        controller = (AppController) getApplicationContext();

        getAllRecords();
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);

        // Finishing here keeps the splash screen off the back stack, so back from MainActivity
        // does not return to it.
        finish();
    }

    private void getAllRecords() {
        // The list is cleared before it is refilled, so a second launch does not append duplicate
        // records.
        AppController.allRecords.clear();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);

        databaseAccess.open();
        AppController.allRecords.addAll(databaseAccess.getAllRecords());
        databaseAccess.close();
    }
}
