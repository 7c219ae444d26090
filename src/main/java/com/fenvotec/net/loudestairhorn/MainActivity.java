/*
 * Gives the prefs stores this activity as their context and builds the horn grid with cells one
 * third of the screen width. It then runs the consent check and counts the launch for the review
 * prompt. The grid is refreshed every time the screen resumes.
 */
package com.fenvotec.net.loudestairhorn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.main.ConsentManager;
import app.main.NoiseMakerApp;
import app.main.ReviewHelper;
import widget.PrefsStore;

/**
 * The launcher: the grid of horns.
 */
public class MainActivity extends AppCompatActivity {
    // the grid's numColumns in activity_main
    private static final int COLUMNS = 3;

    HornGrid grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PrefsStore.setContext(this);
        NoiseMakerApp.init(this);

        // On a 1080-pixel-wide screen, each cell is 360 pixels.
        float cellSize = getResources().getDisplayMetrics().widthPixels / (float) COLUMNS;
        grid = new HornGrid(this, cellSize);
        grid.setGridBackground(getResources().getColor(R.color.background));

        new ConsentManager(this).checkConsentStatus();
        ReviewHelper.trackLaunch(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here lets a horn bought on another screen show its new state when this screen
        // returns.
        grid.refresh();
    }
}
