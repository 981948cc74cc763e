package unnamed;

/**
 * A data source registered with the SDK (SourceRegistry keeps the list; none is registered yet).
 */
public final class RegisteredSource {
}
