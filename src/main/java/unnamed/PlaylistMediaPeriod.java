package unnamed;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * A period of one item of a playlist, with the child source it comes from.
 */
public final class PlaylistMediaPeriod implements MediaPeriod {
    public final MediaSource source;

    public PlaylistMediaPeriod(MediaSource source) {
        this.source = source;
    }
}
