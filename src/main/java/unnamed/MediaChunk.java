package unnamed;

/**
 * A queued media chunk as the ABR algorithms see it: its media times and whether it is loaded.
 */
final class MediaChunk {
    private final com.google.android.exoplayer2.source.chunk.MediaChunk chunk;

    MediaChunk(com.google.android.exoplayer2.source.chunk.MediaChunk chunk) {
        this.chunk = chunk;
    }

    boolean isReady() {
        return chunk.isLoadCompleted();
    }

    long getStartTimeUs() {
        return chunk.startTimeUs;
    }

    long getEndTimeUs() {
        return chunk.endTimeUs;
    }
}
