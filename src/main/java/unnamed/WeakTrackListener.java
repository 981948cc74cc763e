/*
 * Forwards metadata entries to a PlayerContext's listeners as cues and holds the context only
 * weakly, so this listener does not keep the player alive.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class WeakTrackListener implements MetadataOutput {

    private WeakReference<PlayerContext> ref;

    WeakTrackListener(PlayerContext mPlayer) {
        this.ref = new WeakReference<>(mPlayer);
    }

    @Override
    public final void onMetadata(Metadata tracks) {
        PlayerContext c = ref.get();
        if (c != null) {
            if (tracks != null) {
                List<Metadata.Entry> ls = new ArrayList<>();
                for (int i = 0; i < tracks.length(); i++) {
                    Metadata.Entry group = tracks.get(i);
                    ls.add(group);
                }
                // Nothing is sent when the context has been collected, the metadata is null, or it
                // has no entries.
                if (!ls.isEmpty()) {
                    c.getPlayerListeners().notifyCues(ls);
                }
            }
        }
    }
}
