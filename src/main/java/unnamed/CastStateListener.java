package unnamed;

/**
 * Adds no members; implementing it means implementing SessionListener alone.
 */
public interface CastStateListener extends SessionListener {

}
