/*
 * Shows the horn at SharedViewState.maxCount with its picture, its price and the current coin
 * balance. The buy button either pays the price and marks the horn bought, or opens
 * RewardingActivity. When this screen comes back to the front with watchVideoRequested set, it
 * shows a rewarded video through AdManager that adds VIDEO_REWARD coins and refreshes the balance.
 */
package com.fenvotec.net.loudestairhorn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import app.main.SharedViewState;

/**
 * Sells the locked horn at SharedViewState.maxCount. Without enough coins it offers more for a
 * rewarded video (RewardingActivity sets watchVideoRequested).
 */
public class BuyActivity extends AppCompatActivity {
    /**
     * This is static so another screen can set it. onResume clears it before showing the ad, so
     * each request gives at most one video.
     */
    public static boolean watchVideoRequested = false;

    private static final int VIDEO_REWARD = 400;

    private TextView coinsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        // AdManager keeps this activity for showRewarded until onDestroy detaches it.
        AdManager.attach(this);

        final Airhorn.Horn horn = Airhorn.getHorn(SharedViewState.maxCount);
        ((ImageView) findViewById(R.id.buyHornImage)).setImageResource(horn.imageRes);
        ((TextView) findViewById(R.id.buyPrice)).setText(getString(R.string.price, horn.price));
        coinsText = findViewById(R.id.buyCoins);
        updateCoins();

        findViewById(R.id.buyButton).setOnClickListener(v -> {
            // For example, with 400 coins and a price of 100 the purchase leaves 300. With 0 coins
            // the offer screen opens instead.
            if (Airhorn.getMoney() >= horn.price) {
                Airhorn.addMoney(-horn.price);
                horn.buy();
                finish();
            } else {
                startActivity(new Intent(this, RewardingActivity.class));
            }
        });
    }

    private void updateCoins() {
        coinsText.setText(" " + Airhorn.getMoney());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (watchVideoRequested) {
            watchVideoRequested = false;
            // The reward callback is the only place that credits coins, and it also redraws the
            // balance.
            AdManager.showRewarded(() -> {
                Airhorn.addMoney(VIDEO_REWARD);
                updateCoins();
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.detach();
    }
}
