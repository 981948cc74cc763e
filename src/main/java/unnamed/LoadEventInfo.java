package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * One load of a media source: what was loaded, when, for how long, how many bytes, and which
 * attempt it was (currentAttempt of maxAttempts; maxAttempts -1 when not known).
 */
public final class LoadEventInfo {
    public final DataSpec dataSpec;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;
    public final int currentAttempt;
    public final int maxAttempts;

    public LoadEventInfo(DataSpec dataSpec, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int currentAttempt, int maxAttempts) {
        this.dataSpec = dataSpec;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
        this.currentAttempt = currentAttempt;
        this.maxAttempts = maxAttempts;
    }
}
