/*
 * Captures a dropped-frame count and an elapsed time so that run can later walk the viewListeners
 * registry of the given PlayerListeners, iterating a snapshot of that list.
 */
package unnamed;

final class DroppedFramesNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final int droppedFrames;
    final long elapsedMs;

    DroppedFramesNotifier(PlayerListeners playerListeners, int droppedFrames, long elapsedMs) {
        this.playerListeners = playerListeners;
        this.droppedFrames = droppedFrames;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final void run() {
        for (Object listener : playerListeners.viewListeners) {
        }
    }
}
