/*
 * Keeps a RendererStats value so that run can later walk the viewListeners registry of the given
 * PlayerListeners, over a snapshot of that copy-on-write list.
 */
package unnamed;

final class RendererEnabledNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final RendererStats rendererStats;

    RendererEnabledNotifier(PlayerListeners playerListeners, RendererStats rendererStats) {
        this.playerListeners = playerListeners;
        this.rendererStats = rendererStats;
    }

    @Override
    public final void run() {
        for (Object listener : playerListeners.viewListeners) {
        }
    }
}
