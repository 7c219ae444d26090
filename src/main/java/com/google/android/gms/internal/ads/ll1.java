/*
 * Calls v() on a and then on b, casts the results to ul1 and fm1, and returns a new kl1 built from
 * the pair.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements j44 {
    private final x44 a;
    private final x44 b;

    public ll1(x44 a, x44 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Object v() {
        ul1 ulSignals = (ul1) a.v();
        fm1 fmSignals = (fm1) b.v();
        return new kl1(ulSignals, fmSignals);
    }
}
