/*
 * Checks that l11, built over a set of i11 listeners, hands each of q0, s0 and t0 to every
 * listener with the given context, as j, k and h events in that order.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class l11Test {
    @Test
    public void deliversEachEventToEveryListener() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        // A LinkedHashSet keeps insertion order, so A is reached before B on every event and the
        // expected list is fixed.
        LinkedHashSet<i11> listeners = new LinkedHashSet<>();
        for (String name : new String[] {"A", "B"}) {
            listeners.add(new i11() {
                public void j(Context c) { events.add(name + "j" + (c == context)); }
                public void k(Context c) { events.add(name + "k" + (c == context)); }
                public void h(Context c) { events.add(name + "h" + (c == context)); }
            });
        }
        l11 l = new l11(listeners);
        l.q0(context);
        l.s0(context);
        l.t0(context);
        // All listeners get one event before any of them gets the next.
        assertEquals(Arrays.asList("Ajtrue", "Bjtrue", "Aktrue", "Bktrue", "Ahtrue", "Bhtrue"),
                events);
    }
}
