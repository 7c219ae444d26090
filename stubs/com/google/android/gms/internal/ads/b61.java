// Stand-in for the ad SDK's listener set: hands each callback to every listener in it.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class b61 {
    private final Set listeners;

    public b61(Set listeners) {
        this.listeners = listeners;
    }

    protected final synchronized void n0(a61 callback) {
        for (Object listener : listeners) {
            callback.a(listener);
        }
    }
}
