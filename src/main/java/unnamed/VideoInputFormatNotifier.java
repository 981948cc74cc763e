/*
 * Holds an ExoPlayer Format so that run can later walk the viewListeners registry of the given
 * PlayerListeners, iterating a snapshot of that copy-on-write list.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

final class VideoInputFormatNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final Format format;

    VideoInputFormatNotifier(PlayerListeners playerListeners, Format format) {
        this.playerListeners = playerListeners;
        this.format = format;
    }

    @Override
    public final void run() {
        for (Object listener : playerListeners.viewListeners) {
        }
    }
}
