/*
 * Exposes a player configuration and a mutable holder for a name and version number; PlaybackMode
 * offers two values.
 */
package unnamed;

public interface PlaybackInfoProvider {

    final class PlaybackInfo {
        public String name;
        public int version;
    }

    public enum PlaybackMode {
        FIRST, SECOND
    }

    public PlayerConfig getConfig();

    public PlaybackInfo getInfo();
}
