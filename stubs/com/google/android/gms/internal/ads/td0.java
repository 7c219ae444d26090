// Stand-in for the ad SDK's error log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class td0 {
    private td0() {}

    public static void e(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
