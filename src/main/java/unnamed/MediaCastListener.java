package unnamed;

/**
 * Adds no members; implementing it means implementing CastMedia.Listener alone.
 */
public interface MediaCastListener extends CastMedia.Listener {

}
