/*
 * Runs as a JUnit method so that Robolectric can host the app. It prints each listed text view by
 * its resource entry name, then renders the window's decor view into a bitmap and writes it as
 * PNG.
 */
package com.lanrabex.englishtoItalianDictionary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.lanrabex.englishtoItalianDictionary.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: the README's start command. Starts the app at SplashActivity in Robolectric, prints
 * what the main screen shows and saves a picture of it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = AppRunner.<MainActivity>startMain().get();
        // Every id here must belong to a TextView, or the cast in the loop throws.
        int[] shown = {R.id.txt_wod, R.id.txt_wod_word, R.id.txt_fav, R.id.txt_fav_details,
                R.id.txt_history, R.id.txt_his_details, R.id.txt_thesaurus};
        System.out.println("Main screen of " + main.getTitle() + ":");
        for (int id : shown) {
            System.out.println("  " + main.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) main.findViewById(id)).getText());
        }
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The canvas holds real pixels only because the class runs in NATIVE graphics mode. With
        // legacy shadows the picture would stay blank.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream constructor throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture saved: target/main-screen.png");
    }
}
