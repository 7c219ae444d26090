// Stand-in for the ad SDK's factory: a provider that builds its value.
package com.google.android.gms.internal.ads;

public interface j44 extends x44 {
}
