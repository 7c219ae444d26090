package runtime;

/**
 * Marks a constructor that fills in default arguments; never instantiated.
 */
public final class DefaultArgsMarker {
    private DefaultArgsMarker() {}
}
