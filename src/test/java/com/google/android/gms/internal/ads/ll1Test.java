/*
 * Checks that ll1.v() builds a kl1 holding the very objects its two providers return, the first as
 * a and the second as b.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ll1Test {
    @Test
    public void buildsKl1FromProviders() {
        ul1 u = new ul1();
        fm1 f = new fm1();
        kl1 result = (kl1) new ll1(() -> u, () -> f).v();
        assertSame(u, result.a);
        assertSame(f, result.b);
    }
}
