/*
 * Click handler for a playlist row's delete control that reports the bound track's id to the
 * action listener, doing nothing when no listener was captured at bind time.
 */
package unnamed;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final PlaylistAdapter.PlaylistActionListener listener;
    final PlaylistTrack track;

    @Override
    public final void onClick(View it) {
        PlaylistAdapter.PlaylistActionListener actionListener = listener;
        if (actionListener != null) {
            actionListener.onSongDeleted(track.trackId);
        }

    }

    DeleteClickListener(PlaylistAdapter.PlaylistActionListener listener, PlaylistTrack track) {
        this.listener = listener;
        this.track = track;
    }
}
