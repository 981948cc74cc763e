/*
 * Carries the description of a failed load: its data spec, data and track types, selected format,
 * media time range, timing, byte count and chunk position, plus the HttpResponseException raised.
 * Whichever thread later calls run reports the data spec, data type and track type to each
 * DataLoadListener in the trackListeners registry through onLoadError.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.Format;

final class LoadErrorNotifier implements Runnable {
    final PlayerListeners playerListeners;
    final DataSpec dataSpec;
    final int dataType;
    final int trackType;
    final int trackSelectionReason;
    final Format trackFormat;
    final long mediaStartTimeMs;
    final long mediaEndTimeMs;
    final long elapsedRealtimeMs;
    final long loadDurationMs;
    final long bytesLoaded;
    final int chunkIndex;
    final int chunkCount;
    final HttpResponseException error;

    /**
     * Every argument goes into a final field, so the notifier reports the values it was given at
     * construction, however late it runs.
     */
    LoadErrorNotifier(PlayerListeners playerListeners, DataSpec dataSpec, int dataType, int trackType,
            int trackSelectionReason, Format trackFormat, long mediaStartTimeMs, long mediaEndTimeMs,
            long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int chunkIndex, int chunkCount,
            HttpResponseException error) {
        this.playerListeners = playerListeners;
        this.dataSpec = dataSpec;
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackSelectionReason = trackSelectionReason;
        this.trackFormat = trackFormat;
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
        this.error = error;
    }

    @Override
    public final void run() {
        // trackListeners is a copy-on-write list, so a listener that unregisters itself inside the
        // callback does not break this loop.
        for (DataLoadListener listener : playerListeners.trackListeners) {
            listener.onLoadError(dataSpec, dataType, trackType);
        }
    }
}
