package unnamed;

/**
 * Repeat setting of a player controller.
 */
public final class RepeatMode {
    public enum Mode {
        OFF, SINGLE, ALL
    }

    public volatile Mode mode = Mode.OFF;
}
