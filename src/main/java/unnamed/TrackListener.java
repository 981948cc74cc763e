package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

/**
 * Listener interface used to notify interested parties of available tracks
 */
public interface TrackListener {

    /**
     * Called with the list of available tracks.
     */
    void onTracksChanged(List<Metadata.Entry> tracks);

}
