package unnamed;

/**
 * What a load thread does when its load ends in an InterruptedException.
 */
final class Interruptions {
    private Interruptions() {
    }

    /**
     * An interrupt is expected only after the load was canceled; any other interrupt is logged. The
     * caller reports the load as finished either way.
     */
    static void handleInterruption(boolean cancelled) {
        if (!cancelled) {
            SubtitleLog.warn("LoadTask", "Load interrupted without being canceled");
        }
    }
}
