// Stand-in for one of the ad SDK's signal sources that kl1 is built from.
package com.google.android.gms.internal.ads;

public final class fm1 {
}
