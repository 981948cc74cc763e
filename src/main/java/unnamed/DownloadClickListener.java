/*
 * Kotlin zero-argument callback that hands the bound track to the action listener's download
 * request; the adapter installs it as the download indicator's click action.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DownloadClickListener extends Lambda implements Function0 {
    final PlaylistAdapter.PlaylistActionListener listener;
    final PlaylistTrack track;

    @Override
    public final Object invoke() {
        PlaylistAdapter.PlaylistActionListener actionListener = listener;
        if (actionListener != null) {
            actionListener.onDownloadRequested(track);
        }
        return Unit.INSTANCE;
    }

    DownloadClickListener(PlaylistAdapter.PlaylistActionListener listener, PlaylistTrack track) {
        // Lambda takes the arity, 0 here to match Function0's no-argument invoke.
        super(0);
        this.listener = listener;
        this.track = track;
    }
}
