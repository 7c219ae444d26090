/*
 * Subclass of b61 that passes its Set to the superclass constructor; each of the three methods
 * builds a different object from the given Context and hands it to n0.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.Set;

public final class l11 extends b61 {
    public l11(Set set) {
        super(set);
    }

    public final void q0(final Context context) {
        n0(new j11(context));
    }

    public final void s0(final Context context) {
        n0(new k11(context));
    }

    public final void t0(final Context context) {
        n0(new h11(context));
    }
}
