/*
 * Starts the launcher activity through a MAIN/LAUNCHER intent with native graphics. It then prints
 * and saves its window and the consent dialog, which it finds by fragment tag.
 */
package com.lanmezo.extras.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start example (not part of the test command): starts the launcher as the home screen would,
 * prints what the screen and the consent dialog show, and writes a picture of each to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStartExample {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        UniversalLauncherActivity activity =
                Robolectric.buildActivity(UniversalLauncherActivity.class, launch).setup().get();
        // Idling runs work posted during startup before the window and dialog are read.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        System.out.println("== Launcher screen");
        print(screen);
        save(screen, "launcher.png");

        DialogFragment consent = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ConsentDialogFragment");
        // getDialog stays null until the fragment has made its dialog.
        View dialog = consent.getDialog().getWindow().getDecorView();
        System.out.println("== Consent dialog");
        print(dialog);
        save(dialog, "consent-dialog.png");
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        // Button comes first because it extends TextView; buttons print tagged even with empty
        // text.
        if (view instanceof Button) {
            System.out.println("[button] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, String name) throws Exception {
        // Uses the laid-out size; zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; the target directory must
        // exist or opening the stream fails.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }
}
