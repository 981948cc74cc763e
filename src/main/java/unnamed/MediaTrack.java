package unnamed;

import java.io.Serializable;

/**
 * A sideloaded track handed to a download in the INTENT_SIDELOADED_TRACKS_ARRAYLIST extra; the
 * downloader keeps the subtitle ones as text tracks fetched from their URL.
 */
public final class MediaTrack implements Serializable {

    /** The kind of a sideloaded track. */
    public enum TrackType {
        SUBTITLE
    }

    public TrackType type;
    public String language;
    public String mimeType;
    public String label;
    public String url;
}
