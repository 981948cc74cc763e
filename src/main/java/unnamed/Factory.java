package unnamed;

/**
 * Marker subtype of eiq that adds no methods.
 */
public interface Factory<T> extends eiq<T> {
}
