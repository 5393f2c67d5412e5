/*
 * Shows a rate-the-app prompt as a full-screen, untitled activity. The EXITFROMAPP extra sets the
 * cancel button's label. When it is set, cancel also calls MainActivity.Finish() before this
 * screen closes. openRateUs opens the store page for this package through a market URI and shows a
 * toast when no app can handle it. The public click methods take a single View, which fits onClick
 * bindings in the layout.
 */
package com.lanrabex.englishtoItalianDictionary.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrabex.englishtoItalianDictionary.R;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;

public class RateUsDialog extends Activity {
    /**
     * Set from the EXITFROMAPP extra in init, and false when the extra is absent.
     */
    boolean exitFromApp = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_us);

        init();
        sendAnalyticsData();
    }

    private void init() {
        TextView txt_header, txt_msg;
        Button btn_rate_us, btn_cancel;

        txt_header = findViewById(R.id.tv_header);
        txt_msg = findViewById(R.id.tv_msg);
        btn_rate_us = findViewById(R.id.btn_rate_us);
        btn_cancel = findViewById(R.id.btn_cancel);

        exitFromApp = getIntent().getBooleanExtra("EXITFROMAPP", false);

        if (exitFromApp) {
            btn_cancel.setText(getResources().getString(R.string.txt_exit));
        } else {
            btn_cancel.setText(getResources().getString(R.string.later));
        }

        txt_header.setTypeface(AppController.robotoRegular);
        txt_msg.setTypeface(AppController.robotoLight);
        btn_rate_us.setTypeface(AppController.robotoLight);
        btn_cancel.setTypeface(AppController.robotoLight);
    }

    private void sendAnalyticsData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onCancelClick(View v) {
        if (exitFromApp) {
            // MainActivity.Finish() is a static call. It runs before this dialog finishes itself.
            MainActivity.Finish();
            finish();
        } else
            finish();
    }

    public void openRateUs(View v) {
        // The URI is built from this app's package name, so it opens this app's own store listing.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show();
        }
        // The prompt closes once the store has been opened, or the toast has said there is none.
        finish();
    }
}
