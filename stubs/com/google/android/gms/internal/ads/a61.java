// Stand-in for the ad SDK's listener callback: one event handed to one listener.
package com.google.android.gms.internal.ads;

public interface a61 {
    void a(Object listener);
}
