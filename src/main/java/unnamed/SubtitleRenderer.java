/*
 * Decodes a text track and sends the cues for the playback position to a TextOutput. setFormats
 * makes a decoder from the factory for the first format. Each render call copies samples from
 * readSource into the decoder's input buffers until the decoder has no free buffer, the source has
 * nothing ready or the stream ends, then takes the newest decoded output and sends its cues for
 * the position. onReset flushes the decoder and onDisabled releases it, and both send an empty cue
 * list. Cues go through a Handler on the given looper when there is one, else straight to the
 * output on the calling thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Collections;
import java.util.List;

/**
 * Renders a text track: samples read from the stream go through a decoder from the factory, and
 * the cues for the current position are sent to the output on the looper's thread.
 */
final class SubtitleRenderer extends BaseTrackRenderer {
    private final TextOutput output;
    private final Handler outputHandler;
    private final SubtitleDecoderFactory decoderFactory;
    private final FormatHolder formatHolder = new FormatHolder();
    private final DecoderInputBuffer sample = new DecoderInputBuffer();
    /**
     * Null until setFormats and after releaseDecoder; render does nothing while it is null.
     */
    private SubtitleDecoder decoder;
    /**
     * The output whose cues are shown; it is released when a newer output replaces it or when the
     * decoder is released.
     */
    private SubtitleOutputBuffer subtitle;
    /**
     * An input buffer taken from the decoder but not yet filled; it is kept across render calls
     * when readSource had nothing, so no second buffer is dequeued.
     */
    private SubtitleInputBuffer nextInput;
    /**
     * Set once the end-of-stream input is queued; no more samples are read until onReset clears
     * it.
     */
    private boolean inputEnded;

    SubtitleRenderer(TextOutput output, Looper looper, SubtitleDecoderFactory decoderFactory) {
        super(3);
        this.output = output;
        this.outputHandler = looper == null ? null : new Handler(looper);
        this.decoderFactory = decoderFactory;
    }

    @Override
    public int supportsFormat(Format format) {
        if (decoderFactory.supportsFormat(format)) {
            return 4;
        }
        return MimeTypes.isText(format.sampleMimeType) ? 1 : 0;
    }

    @Override
    protected void setFormats(Format[] formats, long offsetUs) {
        releaseDecoder();
        // The previous decoder and its held output are released first, and only the first format
        // is used.
        decoder = decoderFactory.createDecoder(formats[0]);
    }

    @Override
    protected void onReset(long positionUs, boolean joining) {
        inputEnded = false;
        nextInput = null;
        if (decoder != null) {
            decoder.flush();
        }
        // The flushed decoder's held buffers are dropped here so that no cue from before the new
        // position is sent.
        subtitle = null;
        sendCues(Collections.<Cue>emptyList());
    }

    @Override
    protected void onDisabled() {
        releaseDecoder();
        sendCues(Collections.<Cue>emptyList());
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        // True only after end of stream was queued and there is no current output or the current
        // output is the end-of-stream one.
        return inputEnded && (subtitle == null || subtitle.isEndOfStream());
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        if (decoder == null) {
            return;
        }
        try {
            decoder.setPositionUs(positionUs);
            while (!inputEnded) {
                if (nextInput == null) {
                    nextInput = decoder.dequeueInputBuffer();
                    if (nextInput == null) {
                        break;
                    }
                }
                sample.clear();
                // On any other result the filled-in buffer is not queued, and nextInput stays held
                // for the next call.
                if (readSource(formatHolder, sample, false) != -4) {
                    break;
                }
                SubtitleInputBuffer input = nextInput;
                if (sample.isEndOfStream()) {
                    input.setFlags(4);
                    inputEnded = true;
                } else {
                    // The buffer is grown to fit the sample, its bytes are copied in, and flip
                    // readies them for the decoder to read.
                    input.ensureSpaceForWrite(sample.data.remaining());
                    input.data.put(sample.data);
                    input.timeUs = sample.timeUs;
                    // Offset of the last format read, or 0 if no format was read yet.
                    input.subsampleOffsetUs = formatHolder.format != null ? formatHolder.format.subsampleOffsetUs : 0;
                    input.flip();
                }
                decoder.queueInputBuffer(input);
                nextInput = null;
            }
            // At most one output is taken per call, and the output it replaces is released.
            SubtitleOutputBuffer next = decoder.dequeueOutputBuffer();
            if (next != null) {
                if (subtitle != null) {
                    subtitle.release();
                }
                subtitle = next;
            }
        } catch (SubtitleDecoderException e) {
            // After a decoding error no cues are sent for this call; the held output stays and the
            // next call tries again.
            SubtitleLog.error("SubtitleRenderer", "Subtitle decoding failed: " + e.getMessage());
            return;
        }
        // An end-of-stream output is not asked for cues, so the output keeps the last cues it was
        // sent.
        if (subtitle != null && !subtitle.isEndOfStream()) {
            sendCues(subtitle.getCues(positionUs));
        }
    }

    private void releaseDecoder() {
        nextInput = null;
        if (subtitle != null) {
            subtitle.release();
            subtitle = null;
        }
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
    }

    private void sendCues(final List<Cue> cues) {
        // With a handler, onCues runs later on the looper's thread; cues is final so the Runnable
        // can capture it.
        if (outputHandler != null) {
            outputHandler.post(new Runnable() {
                @Override
                public void run() {
                    output.onCues(cues);
                }
            });
        } else {
            output.onCues(cues);
        }
    }
}
