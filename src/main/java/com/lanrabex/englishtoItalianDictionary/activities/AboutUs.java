/*
 * Shows an information screen about the app: text with custom typefaces, a privacy-policy link and
 * a banner ad. onCreate inflates the layout, tints the status bar where supported, then finds the
 * views, builds the GoogleAds helper and sends a screen analytics event. The ad helper is then
 * driven by the lifecycle: it starts on resume, stops on pause and is destroyed with the activity,
 * so it must exist before the first onResume. openWebView opens the privacy link in an outside
 * viewer and raises the local web layout, and a flag lets the next back press hide that layout
 * instead of closing the screen.
 */
package com.lanrabex.englishtoItalianDictionary.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanrabex.englishtoItalianDictionary.R;
import com.lanrabex.englishtoItalianDictionary.ads.AnalyticSingaltonClass;
import com.lanrabex.englishtoItalianDictionary.ads.GoogleAds;
import com.lanrabex.englishtoItalianDictionary.helper.AppController;

/**
 * AboutUs screen. Shows information about the app.
 */

public class AboutUs extends AppCompatActivity {

    // Member Variables
    WebView browser;
    RelativeLayout webLayout;
    AdView adview;
    /**
     * True once openWebView has shown web_layout; onBackPressed reads it to choose between hiding
     * that layout and leaving the screen.
     */
    boolean webViewVisibility = false;
    GoogleAds googleAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);

        // setStatusBarColor exists only from Lollipop on, and the system-bar-backgrounds flag is
        // needed for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        init();
        initializeAds();
        sendAnalyticsData();
    }

    private void sendAnalyticsData() {
        AnalyticSingaltonClass.getInstance(this).sendScreenAnalytics("About Us Screen");
    }

    /**
     * Method to initialize the Google Ads
     */
    private void initializeAds() {
        adview = findViewById(R.id.adView);
        googleAds = new GoogleAds(this, adview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads run only while the screen is in the foreground, because they start on every resume
        // and stop on every pause.
        googleAds.startAdsCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        googleAds.stopAdsCall();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        googleAds.destroyAds();
    }

    private void init() {
        browser = findViewById(R.id.webview);
        webLayout = findViewById(R.id.web_layout);
        TextView txt_appname, description, version, privacy;

        txt_appname = findViewById(R.id.appname);
        description = findViewById(R.id.description);
        version = findViewById(R.id.version);
        privacy = findViewById(R.id.privacy);

        // The typefaces are static fields on AppController and must already be loaded when this
        // screen starts.
        txt_appname.setTypeface(AppController.robotoRegular);
        description.setTypeface(AppController.robotoLight);
        version.setTypeface(AppController.robotoLight);
        privacy.setTypeface(AppController.robotoLight);
    }


    /**
     * The public method with a single View parameter fits an onClick binding in the layout.
     */
    public void openWebView(View view) {
        webLayout.setVisibility(View.VISIBLE);

        Intent web_intent = new Intent(Intent.ACTION_VIEW);
        web_intent.setData(Uri.parse(getResources().getString(R.string.privacy_policy_link)));
        startActivity(web_intent);
        webViewVisibility = true;
        // bringToFront draws web_layout above its sibling views.
        webLayout.bringToFront();
    }

    @Override
    public void onBackPressed() {
        // After openWebView, the first back press only hides web_layout and clears the flag. The
        // next press closes the activity.
        if (webViewVisibility) {
            webLayout.setVisibility(View.GONE);
            webViewVisibility = false;
        } else
            super.onBackPressed();

    }
}
