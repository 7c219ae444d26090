package adtypes;

/**
 * Hears a banner's ad events.
 */
public interface AdEventListener {
}
