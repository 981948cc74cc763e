/*
 * Click handler for a row's play-status icon that forwards the bound track to the action
 * listener's play request, skipping the call when the listener captured at bind time is null.
 */
package unnamed;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {
    final PlaylistAdapter.PlaylistActionListener listener;
    final PlaylistTrack track;

    @Override
    public final void onClick(View it) {
        PlaylistAdapter.PlaylistActionListener actionListener = listener;
        if (actionListener != null) {
            actionListener.onPlayRequested(track);
        }

    }

    PlayClickListener(PlaylistAdapter.PlaylistActionListener listener, PlaylistTrack track) {
        this.listener = listener;
        this.track = track;
    }
}
