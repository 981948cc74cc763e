package unnamed;

import com.google.android.exoplayer2.upstream.Allocator;

/**
 * Decides when the player loads media and holds the allocator that loaded media is kept in.
 */
public interface LoadControl {
    void onStopped();

    void trimToTarget();

    void onReleased();

    void onDestroyed();

    Allocator getAllocator();

    long getBackBufferDurationUs();

    /** Whether enough is buffered to start or resume playback. */
    boolean shouldStartLoading(long bufferedDurationUs, boolean rebuffering);

    /** Updates and returns whether loading should continue. */
    boolean updateLoadingState(long bufferedDurationUs);
}
