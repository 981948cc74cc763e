package unnamed;

import java.util.List;

/**
 * Listener interface used to notify interested parties of available tracks
 */
public interface TrackListener {

    /**
     * Called with the list of available tracks.
     */
    void onTracksChanged(List<Tracks.TrackGroup> tracks);

}
