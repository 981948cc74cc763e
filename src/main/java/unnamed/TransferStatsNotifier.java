/*
 * Captures an elapsed time, a transferred byte count and a bitrate estimate so that run can later
 * walk the trackListeners registry of the given PlayerListeners.
 */
package unnamed;

final class TransferStatsNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final int elapsedMs;
    final long bytesTransferred;
    final long bitrateEstimate;

    TransferStatsNotifier(PlayerListeners playerListeners, int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        this.playerListeners = playerListeners;
        this.elapsedMs = elapsedMs;
        this.bytesTransferred = bytesTransferred;
        this.bitrateEstimate = bitrateEstimate;
    }

    @Override
    public final void run() {
        // Each entry is read as a plain Object from a snapshot of the copy-on-write list.
        for (Object listener : playerListeners.trackListeners) {
        }
    }
}
