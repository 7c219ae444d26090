package app.viewmodel;

import runtime.Checks;
import runtime.DefaultArgsMarker;

public final class MutableExtras extends Extras {
    public MutableExtras() {
        // Mask 1 selects Extras.Empty; the null argument is ignored.
        this(null, 1, null);
    }

    public MutableExtras(Extras initialExtras) {
        super();
        Checks.requireNotNull(initialExtras, "initialExtras");
        getMap().putAll(initialExtras.getMap());
    }

    public final <T> void put(Extras.Key<T> key, T value) {
        Checks.requireNotNull(key, "key");
        // A repeated key replaces the earlier value.
        getMap().put(key, value);
    }

    // uses the empty extras when bit 0 of mask is set
    public MutableExtras(Extras initialExtras, int mask, DefaultArgsMarker marker) {
        this((mask & 1) != 0 ? Extras.Empty.INSTANCE : initialExtras);
    }
}
