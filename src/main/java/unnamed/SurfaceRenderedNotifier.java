/*
 * Holds an Android Surface so that run can later walk the viewListeners registry of the given
 * PlayerListeners, iterating a snapshot of that copy-on-write list.
 */
package unnamed;

import android.view.Surface;

final class SurfaceRenderedNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final Surface surface;

    SurfaceRenderedNotifier(PlayerListeners playerListeners, Surface surface) {
        this.playerListeners = playerListeners;
        this.surface = surface;
    }

    @Override
    public final void run() {
        for (Object listener : playerListeners.viewListeners) {
        }
    }
}
