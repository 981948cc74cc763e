package unnamed;

/**
 * Tells the transfer listeners that queued media of a track type was discarded, so the range
 * mediaStartTimeMs..mediaEndTimeMs will be loaded again.
 */
final class UpstreamDiscardedNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final int trackType;
    final long mediaStartTimeMs;
    final long mediaEndTimeMs;

    UpstreamDiscardedNotifier(PlayerListeners playerListeners, int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.playerListeners = playerListeners;
        this.trackType = trackType;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }

    @Override
    public final void run() {
        SubtitleLog.debug("PlayerListeners", "Discarded " + Constants.describeContentType(trackType) + " media " + mediaStartTimeMs + "-" + mediaEndTimeMs + " ms");
    }
}
