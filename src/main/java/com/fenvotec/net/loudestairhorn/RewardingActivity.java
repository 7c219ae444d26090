/*
 * Shows the activity_rewarding layout, which contains a RewardedView and two close buttons;
 * tapping either button finishes the activity.
 */
package com.fenvotec.net.loudestairhorn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class RewardingActivity extends Activity{

    ImageView closeButton;
    public RewardedView rewardedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewarding);


        rewardedView = findViewById(R.id.rewardedView);

        // This local shadows the field, so the field holds closeButton2, and this button is
        // reached only through its own listener.
        ImageView closeButton = findViewById(R.id.closeButton);
        this.closeButton = findViewById(R.id.closeButton2);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardingActivity.this.finish();
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardingActivity.this.finish();
            }
        });

    }
}
