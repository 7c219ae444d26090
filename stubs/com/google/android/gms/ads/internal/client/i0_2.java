// Stand-in for the ad SDK's banner client: keeps the listener, the sizes and the unit id of its container;
// asking for the size before one is set throws NullPointerException.
package com.google.android.gms.ads.internal.client;

import android.view.ViewGroup;

import adtypes.AdEventListener;
import adtypes.BannerSize;

public final class i0_2 {
    private final ViewGroup container;
    private AdEventListener listener;
    private BannerSize[] sizes;
    private String unitId;

    public i0_2(ViewGroup container) {
        this.container = container;
    }

    public AdEventListener d() {
        return listener;
    }

    public void t(AdEventListener listener) {
        this.listener = listener;
    }

    public BannerSize e() {
        return sizes[0];
    }

    public void u(BannerSize size) {
        this.sizes = new BannerSize[] {size};
        container.requestLayout();
    }

    public String m() {
        return unitId;
    }

    public void w(String unitId) {
        this.unitId = unitId;
    }
}
