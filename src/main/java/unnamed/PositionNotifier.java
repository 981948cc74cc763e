/*
 * Captures a playback position so that run can later walk the positionListeners registry of the
 * given PlayerListeners.
 */
package unnamed;

final class PositionNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final long position;

    PositionNotifier(PlayerListeners playerListeners, long position) {
        this.playerListeners = playerListeners;
        this.position = position;
    }

    @Override
    public final void run() {
        for (Object listener : playerListeners.positionListeners) {
        }
    }
}
