/*
 * Points a banner view at a fixed ad unit id, then asks it to load an ad.
 */
package ads;

import com.yandex.mobile.ads.banner.BannerAdView;

public class BannerAds {
    private static final String BANNER_UNIT_ID = "demo-banner";

    public static void load(BannerAdView bannerAdView) {
        bannerAdView.setAdUnitId(BANNER_UNIT_ID);
        bannerAdView.loadAd();
    }
}
