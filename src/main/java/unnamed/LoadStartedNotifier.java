/*
 * Carries the description of a load that has begun: its data spec, data and track types, selected
 * format, media time range and chunk position. A later call to run reports the data spec, data
 * type and track type to each DataLoadListener in the trackListeners registry through
 * onLoadStarted.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.Format;

final class LoadStartedNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final DataSpec dataSpec;
    final int dataType;
    final int trackType;
    final int trackSelectionReason;
    final Format trackFormat;
    final long mediaStartTimeMs;
    final long mediaEndTimeMs;
    final int chunkIndex;
    final int chunkCount;

    /**
     * Every argument goes into a final field, so run reports the values given here, however late
     * it runs.
     */
    LoadStartedNotifier(PlayerListeners playerListeners, DataSpec dataSpec, int dataType, int trackType,
            int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs, int chunkIndex,
            int chunkCount) {
        this.playerListeners = playerListeners;
        this.dataSpec = dataSpec;
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackSelectionReason = trackSelectionReason;
        this.trackFormat = trackFormat;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
    }

    @Override
    public final void run() {
        // This iterates a snapshot of the copy-on-write list, so registrations changing during
        // delivery do not break it.
        for (DataLoadListener listener : playerListeners.trackListeners) {
            listener.onLoadStarted(dataSpec, dataType, trackType);
        }
    }
}
