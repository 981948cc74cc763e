/*
 * Holds a RendererStats value so that run can later walk the viewListeners registry of the given
 * PlayerListeners, iterating a snapshot of that copy-on-write list.
 */
package unnamed;

final class RendererDisabledNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final RendererStats rendererStats;

    RendererDisabledNotifier(PlayerListeners playerListeners, RendererStats rendererStats) {
        this.playerListeners = playerListeners;
        this.rendererStats = rendererStats;
    }

    @Override
    public final void run() {
        for (Object listener : playerListeners.viewListeners) {
        }
    }
}
