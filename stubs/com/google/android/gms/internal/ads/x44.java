// Stand-in for the ad SDK's provider of a value.
package com.google.android.gms.internal.ads;

public interface x44 {
    Object v();
}
