package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;

import java.util.List;

/**
 * Base of the SDK's track selections: the formats of the selected tracks (index 0 is the highest
 * bitrate), and the player's periodic update handed to updateSelection with the queued chunks.
 */
abstract class BaseTrackSelection extends com.google.android.exoplayer2.trackselection.BaseTrackSelection {
    protected final Format[] formats;

    BaseTrackSelection(TrackGroup group, int... tracks) {
        super(group, tracks);
        formats = new Format[length];
        for (int i = 0; i < length; i++) {
            formats[i] = getFormat(i);
        }
    }

    /** Re-evaluates the selected track; queue holds the chunks loaded ahead, oldest first. */
    public abstract void updateSelection(long playbackPositionUs, long bufferedDurationUs, long chunkDuration, MediaChunk[] queue);

    @Override
    public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
                                          List<? extends com.google.android.exoplayer2.source.chunk.MediaChunk> queue,
                                          MediaChunkIterator[] mediaChunkIterators) {
        MediaChunk[] chunks = new MediaChunk[queue.size()];
        for (int i = 0; i < chunks.length; i++) {
            chunks[i] = new MediaChunk(queue.get(i));
        }
        updateSelection(playbackPositionUs, bufferedDurationUs, availableDurationUs, chunks);
    }
}
