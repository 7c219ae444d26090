/*
 * Holds values under typed keys in one insertion-ordered map, which callers read and fill through
 * getMap; Empty is a single shared instance that starts with no entries.
 */
package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values handed to view model initializers, by key.
 */
public abstract class Extras {
    private final Map<Key<?>, Object> map = new LinkedHashMap<>();

    public final Map<Key<?>, Object> getMap() {
        return map;
    }

    public interface Key<T> {
    }

    public static final class Empty extends Extras {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
