/*
 * A single test with no assertions: it passes unless a step throws, and its results are the PNG
 * and the printed lines. The app is started through a launcher intent and kept alive in one-second
 * steps. Its decor view is then drawn, and the grid, the coin count and the latest dialog are read
 * for the report.
 */
package com.fenvotec.net.loudestairhorn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start: Robolectric, as the host, launches the launcher activity, keeps it on screen for
 * -Dstart.seconds (the user coming back to it every second), renders it to target/screen.png and
 * prints what it holds. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.fenvotec.net.loudestairhorn", MainActivity.class.getName());
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Long.getLong gives 0 when -Dstart.seconds is absent, so by default the loop is skipped
        // and the screen is drawn right after setup.
        for (long s = Long.getLong("start.seconds", 0); s > 0; s--) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            app.pause().resume();
        }
        // Runs the work posted by the last resume, so the drawing shows the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = app.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if no target
        // folder exists there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        GridView grid = app.get().findViewById(R.id.gridView);
        System.out.println("screen: " + screen.getWidth() + "x" + screen.getHeight() + " px, written to target/screen.png");
        for (int i = 0; i < grid.getCount(); i++) {
            // Positions from hornCount on are labelled promo, since the promo tile comes after the
            // horn tiles.
            System.out.println("tile " + (i + 1) + ": " + (i >= Airhorn.hornCount ? "promo app"
                    : Airhorn.getHorn(i).isAvailable() ? "horn, unlocked" : "horn, locked, price " + Airhorn.getHorn(i).price));
        }
        System.out.println("coins: " + Airhorn.getMoney());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is still returned after it is dismissed, so isShowing is checked as
        // well.
        System.out.println("consent dialog: " + (dialog != null && dialog.isShowing() ? "showing" : "none"));
    }
}
