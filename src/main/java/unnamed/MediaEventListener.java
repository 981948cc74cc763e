package unnamed;

/**
 * Told when a player controller is released or replaced.
 */
public interface MediaEventListener {
    void onEvent(PlayerContext playerContext);
}
