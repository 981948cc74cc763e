/*
 * Captures a decoder name, an initialization timestamp and an initialization duration so that run
 * can later walk the viewListeners registry of the given PlayerListeners.
 */
package unnamed;

final class DecoderInitializedNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final String decoderName;
    final long initializedTimestampMs;
    final long initializationDurationMs;

    DecoderInitializedNotifier(PlayerListeners playerListeners, String decoderName, long initializedTimestampMs,
            long initializationDurationMs) {
        this.playerListeners = playerListeners;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public final void run() {
        // This walks a snapshot of the copy-on-write list, so listeners registered or removed
        // meanwhile do not disturb it.
        for (Object listener : playerListeners.viewListeners) {
        }
    }
}
