/*
 * An Extras whose entries can change: constructors copy another Extras' entries into the inherited
 * map, and put adds or replaces one entry by key.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableExtras extends Extras {
    public MutableExtras() {
        // Mask 1 selects Extras.Empty in the synthetic constructor, so the null argument here is
        // never used.
        this(null, 1, null);
    }

    public MutableExtras(Extras initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Copies the entries once, so later changes to initialExtras do not show up here.
        getMap().putAll(initialExtras.getMap());
    }

    public final <T> void put(Extras.Key<T> key, T value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A key already present has its value replaced.
        getMap().put(key, value);
    }

    // uses the empty extras when bit 0 of mask is set
    public MutableExtras(Extras initialExtras, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Extras.Empty.INSTANCE : initialExtras);
    }
}
