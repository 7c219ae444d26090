// Stand-in for the ad SDK's listener of a banner's ad events (no event is sent).
package com.google.android.gms.ads;

public abstract class AdListener {
}
