/*
 * Sets up process-wide static state when the app starts: three Roboto typefaces loaded from
 * assets, one shared text-to-speech engine, and a first interstitial ad load. Multidex support is
 * installed before the base context is used. Other code reaches these through static fields and
 * through playNextChunk, which picks the speak call that fits the device's API level.
 */
package com.lanrabex.englishtoItalianDictionary.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.lanrabex.englishtoItalianDictionary.ads.InterstitialAdSingleton;
import com.lanrabex.englishtoItalianDictionary.models.NameModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AppController extends MultiDexApplication {

    public static final String TAG = "AppController";
    /**
     * Set in onCreate, so getInstance returns null if called before the application is created.
     */
    private static AppController mInstance;
    /**
     * Process-wide list shared by static reference; IndexFragment hands it to its search adapter.
     */
    public static ArrayList<NameModel> allRecords = new ArrayList<>();
    public static Typeface robotoLight, robotoHeading, robotoRegular;
    public static TextToSpeech tts;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance=this;
        setTypeFace();

        // Shared text-to-speech engine, used app-wide through the static field
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    // The US English locale is set only when the engine reports successful
                    // start-up.
                    tts.setLanguage(Locale.US);
                }
            }});


        InterstitialAdSingleton.getInstance(this).firstInterstitialLoad();

    }
    public static synchronized AppController getInstance(){
        return mInstance;
    }

    private void setTypeFace(){
        robotoLight = Typeface.createFromAsset(getAssets(), "Roboto_Light.ttf");
        robotoHeading = Typeface.createFromAsset(getAssets(), "Roboto_Bold.ttf");
        robotoRegular = Typeface.createFromAsset(getAssets(), "Roboto_Regular.ttf");
    }


    public static void playNextChunk(String words) {
        // LOLLIPOP is API level 21; that release added the speak overload taking a Bundle and an
        // utterance id, while older ones only have the HashMap form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ttsGreater21(words);
        } else {
            ttsUnder20(words);
        }
    }


    @SuppressWarnings( "deprecation" )
    private static void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        // QUEUE_FLUSH drops anything still queued or speaking, so a new request cuts off the
        // previous word.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static  void ttsGreater21(String text) {
        // The hash code is the same on every call to the single shared engine, so all utterances
        // sent this way share this id.
        String utteranceId=tts.hashCode() + "";
        Bundle params = new Bundle();
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, utteranceId);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, lets classes in secondary dex files load by the time
        // the application's own code runs.
        MultiDex.install(this);
    }
}
