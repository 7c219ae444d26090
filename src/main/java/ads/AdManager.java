package ads;

import android.app.Activity;

import com.yandex.mobile.ads.rewarded.RewardedAd;

/**
 * Keeps the activity that full-screen ads show in.
 */
public class AdManager {
    private static Activity activity;

    public static void attach(Activity host) {
        activity = host;
    }

    public static void detach() {
        activity = null;
    }

    /**
     * Shows a rewarded video in the attached activity; onReward runs once it has been watched.
     */
    public static void showRewarded(Runnable onReward) {
        if (activity == null) {
            return;
        }
        RewardedAd rewardedAd = new RewardedAd(activity);
        rewardedAd.setAdEventListener(onReward::run);
        rewardedAd.show(activity);
    }
}
