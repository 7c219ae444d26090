// Stand-in for the ad SDK's banner client: keeps the listener, the size and the unit id of its container.
package com.google.android.gms.ads.internal.client;

import android.view.ViewGroup;

import adtypes.AdEventListener;
import adtypes.BannerSize;

public final class i0_2 {
    private final ViewGroup container;
    private AdEventListener listener;
    private BannerSize size;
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
        return size;
    }

    public void u(BannerSize size) {
        this.size = size;
        container.requestLayout();
    }

    public String m() {
        return unitId;
    }

    public void w(String unitId) {
        this.unitId = unitId;
    }
}
