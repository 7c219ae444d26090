// Stand-in for the ad SDK's banner client: keeps the listener, the sizes and the unit id of its container;
// asking for the size before one is set throws NullPointerException.
package com.google.android.gms.ads.internal.client;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class i0_2 {
    private final ViewGroup container;
    private AdListener listener;
    private AdSize[] sizes;
    private String unitId;

    public i0_2(ViewGroup container) {
        this.container = container;
    }

    public AdListener d() {
        return listener;
    }

    public void t(AdListener listener) {
        this.listener = listener;
    }

    public AdSize e() {
        return sizes[0];
    }

    public void u(AdSize size) {
        this.sizes = new AdSize[] {size};
        container.requestLayout();
    }

    public String m() {
        return unitId;
    }

    public void w(String unitId) {
        this.unitId = unitId;
    }
}
