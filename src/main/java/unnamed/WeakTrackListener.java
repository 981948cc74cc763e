package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Forwards track groups to the player's listeners while holding the player only weakly.
 */
final class WeakTrackListener implements TrackOutput {

    private WeakReference<PlayerContext> ref;

    WeakTrackListener(PlayerContext mPlayer) {
        // The weak reference keeps this listener from holding the player context in memory.
        this.ref = new WeakReference<>(mPlayer);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        PlayerContext c = ref.get();
        if (c != null) {
            if (tracks != null) {
                List<Tracks.TrackGroup> ls = new ArrayList<>();
                for (int i = 0; i < tracks.groups.length; i++) {
                    Tracks.TrackGroup group = tracks.groups[i];
                    ls.add(group);
                }
                // Nothing is delivered once the player is collected, for null tracks, or when
                // there are no groups.
                if (!ls.isEmpty()) {
                    c.getPlayerListeners().onTracksChanged(ls);
                }
            }
        }
    }
}
