// Stand-in for the ad SDK's value built from a ul1 and an fm1.
package com.google.android.gms.internal.ads;

public final class kl1 {
    public final ul1 a;
    public final fm1 b;

    public kl1(ul1 a, fm1 b) {
        this.a = a;
        this.b = b;
    }
}
