// Stand-in for the ad SDK's rewarded-video listener.
package com.yandex.mobile.ads.rewarded;

public interface RewardedAdEventListener {
    void onRewarded();
}
