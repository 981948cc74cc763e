/*
 * Renders the metadata track one sample at a time. A sample is read and decoded only when nothing
 * is pending. The decoded metadata is held until the playback position reaches its time, then
 * posted to the output on the given looper. setFormats picks the decoder, and a reset drops any
 * pending metadata and the end-of-input flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.MetadataOutput;

/**
 * Renders the metadata track (in-band event messages and the like): each sample is decoded and,
 * when its time is reached, sent to the output on the looper's thread.
 */
final class DrmSessionHandler extends BaseTrackRenderer {
    private final MetadataOutput output;
    private final Handler outputHandler;
    private final FormatHolder formatHolder = new FormatHolder();
    private final DecoderInputBuffer sample = new DecoderInputBuffer();
    private MetadataDecoder decoder;
    private Metadata pending;
    private long pendingTimeUs;
    private boolean inputEnded;

    DrmSessionHandler(MetadataOutput output, Looper looper) {
        super(4);
        this.output = output;
        this.outputHandler = new Handler(looper);
    }

    @Override
    public int supportsFormat(Format format) {
        return MetadataDecoderFactory.DEFAULT.supportsFormat(format) ? 4 : 0;
    }

    @Override
    protected void setFormats(Format[] formats, long offsetUs) {
        // Only the first format decides the decoder.
        decoder = MetadataDecoderFactory.DEFAULT.createDecoder(formats[0]);
    }

    @Override
    protected void onReset(long positionUs, boolean joining) {
        // Dropping the pending metadata means nothing decoded before the reset is posted at the
        // new position.
        pending = null;
        inputEnded = false;
    }

    @Override
    public boolean isReady() {
        // Always ready, so this track never holds up playback.
        return true;
    }

    @Override
    public boolean isEnded() {
        return inputEnded;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // Reading only when nothing is pending keeps at most one decoded sample waiting.
        if (decoder != null && !inputEnded && pending == null) {
            sample.clear();
            // Only the -4 result is handled; any other result leaves state as it is until the next
            // render call.
            if (readSource(formatHolder, sample, false) == -4) {
                if (sample.isEndOfStream()) {
                    inputEnded = true;
                } else {
                    // A new buffer per sample; the decoder takes a MetadataInputBuffer, so the
                    // sample's remaining bytes are copied in and flipped for reading.
                    MetadataInputBuffer input = new MetadataInputBuffer();
                    input.ensureSpaceForWrite(sample.data.remaining());
                    input.data.put(sample.data);
                    input.flip();
                    input.timeUs = sample.timeUs;
                    pending = decoder.decode(input);
                    pendingTimeUs = sample.timeUs;
                }
            }
        }
        // For example, metadata timed at 5,000,000 µs is posted on the first render call whose
        // positionUs is at least 5,000,000.
        if (pending != null && pendingTimeUs <= positionUs) {
            // Pending is cleared before posting, so the next render call can read another sample
            // while the output runs on the looper's thread.
            final Metadata metadata = pending;
            pending = null;
            outputHandler.post(new Runnable() {
                @Override
                public void run() {
                    output.onMetadata(metadata);
                }
            });
        }
    }
}
