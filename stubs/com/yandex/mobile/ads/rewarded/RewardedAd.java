// Stand-in for the ad SDK's rewarded video: plays nothing, and reports the reward once shown.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class RewardedAd {
    private RewardedAdEventListener listener;

    public RewardedAd(Context context) {
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        Log.i("RewardedAd", "rewarded video shown");
        if (listener != null) {
            listener.onRewarded();
        }
    }
}
