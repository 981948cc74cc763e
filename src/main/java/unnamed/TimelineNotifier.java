/*
 * Holds an ExoPlayer Timeline so that run can later walk the drmListeners registry of the given
 * PlayerListeners, iterating a snapshot of that copy-on-write list.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;

final class TimelineNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final Timeline timeline;

    TimelineNotifier(PlayerListeners playerListeners, Timeline timeline) {
        this.playerListeners = playerListeners;
        this.timeline = timeline;
    }

    @Override
    public final void run() {
        for (Object listener : playerListeners.drmListeners) {
        }
    }
}
