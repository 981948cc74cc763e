package com.branovex.sdk.subtitles;

import com.google.android.exoplayer2.util.Util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.PriorityQueue;

import unnamed.BoxReader;
import unnamed.DecoderInputBuffer;
import com.google.android.exoplayer2.Format;
import unnamed.SubtitleLog;

/**
 * Accepts subtitle samples, format changes, positions and flushes from the caller and posts them
 * to the parser looper. All parsing and native parser calls therefore run on that thread, in the
 * order they were posted.
 */
public class SubtitleParserHelper implements Handler.Callback {

    // Logger tag
    private static final String TAG = "SubtitleParserHelper";

    // Message indicating a format change.
    private static final int MSG_FORMAT = 0;

    // Message indicating that a sample has been queued.
    private static final int MSG_SAMPLE = 1;

    // Message indicating that the helper is no longer needed.
    private static final int MSG_DISPOSE = 2;

    // Message indicating a player position is updated
    private static final int MSG_POSITION = 3;

    // Message indicating a flush
    private static final int MSG_FLUSH = 4;

    // Handler of renderer thread.
    private final Handler rendererHandler;

    // Handler of helper thread.
    private final Handler parserHandler;

    // Helper implementation
    private SubtitleParserHelper.ParserHelper helper;

    // Base URL of the last queued sample
    private String baseUrl;

    // The cache of all images (for subtitle images)
    private final ImagePool imagePool;

    //////////
    // JNI //
    ////////

    // Initialize the native side
    static {
        nativeInit();
    }

    // Subtitle type constants
    static final int TYPE_UNKNOWN = -1;
    static final int TYPE_WEBVTT = 0;
    static final int TYPE_SRT = 1;
    static final int TYPE_TTML = 2;
    static final int TYPE_CEA608 = 3;
    static final int TYPE_MP4_WEBVTT = 4;

    // Native instance handle
    private long handle;

    // Edge types
    static final int EDGE_TYPE_NONE = 0;
    static final int EDGE_TYPE_OUTLINE = 1;
    static final int EDGE_TYPE_DROP_SHADOW = 2;
    static final int EDGE_TYPE_RAISED = 3;
    static final int EDGE_TYPE_DEPRESSED = 4;

    // Image rescale modes
    static final int IMAGE_SCALE_FILL = 0;
    static final int IMAGE_SCALE_WIDTH_BOTTOM = 1;
    static final int IMAGE_SCALE_WIDTH_TOP = 2;
    static final int IMAGE_SCALE_FIT = 3;

    // Native methods.

    private native void createInstance();

    private native void disposeInstance();

    private static native void nativeInit();

    native void clearPool();

    /**
     * Enables autoflow of text.
     *
     * @param enable Enables autoflow,
     */
    public native void enableRenderAutoFlowText(boolean enable);

    public native void setRenderBackgroundColor(int color, boolean montly);

    public native void setRenderEdgeColor(int color, boolean montly);

    public native void setRenderEdgeBlurRadius(int radius, boolean montly);

    public native void setRenderEdgeThickness(int thickness, boolean montly);

    public native void setRenderEdgeType(int type);

    public native void setRenderFontScale(float scale);

    public native void setRenderFontSize(int fontSize, boolean override);

    public native void setRenderForegroundColor(int color, boolean override);

    public native void setRenderBottomMargin(int margin);

    public native void setRenderLeftMargin(int margin);

    public native void setRenderRightMargin(int margin);

    public native void setRenderTopMargin(int margin);

    public native void setRenderRegionColor(int color, boolean override);

    public native void setRenderWindowColor(int color, boolean override);

    public native void setImageScalingMode(int mode);

    public native void render(SubtitlesRenderContext c, ImagePool images);

    public native boolean updateRenderModel(long time);

    public native void enableDebugRendering(boolean enable);

    public native void enableRenderDrawOnCanvasArea(boolean enable);

    /**
     * Call the subtitle parser.
     */
    native void parseString(String subtitleData, String baseURL, long decodingTimeUs);

    /**
     * Call the subtitle parser.
     */
    native void parseByteArray(byte[] subtitleData, long decodingTimeUs);

    /**
     * Use this to tell the native Helper what type of subtitle we're about to render.
     */
    native void setType(int type);

    /**
     * Uses the given {@link Looper} for parsing and calls to processing in the Native side.
     *
     * @param callbackLooper Looper to use for parsing.
     */
    public SubtitleParserHelper(Looper callbackLooper, Handler rendererHandler) {
        this.rendererHandler = rendererHandler;
        // handleMessage runs on callbackLooper, not on the caller's thread.
        this.parserHandler = new Handler(callbackLooper, this);
        this.imagePool = new ImagePool();
        // Create the native parser instance
        createInstance();
    }

    public ImagePool imagePool() {
        return imagePool;
    }

    /**
     * Dispose the native instance.
     */
    public synchronized void disposeWhenReady() {
        // Dispose is queued behind messages already posted, so samples sent earlier are still
        // parsed before the native instance goes away.
        parserHandler.obtainMessage(MSG_DISPOSE).sendToTarget();
    }

    /**
     * Flush pending samples.
     */
    public void flush() {
        parserHandler.obtainMessage(MSG_FLUSH).sendToTarget();
    }

    /**
     * Called to query whether the helper is ready to accept an input buffer and, if it is, obtain
     * the next input buffer to decode.
     *
     * <p>Once filled with data to be decoded, the buffer can be queued by calling {@link
     * #enqueueInputBuffer}.
     *
     * @return The input buffer to write data to, or {@code null} if the helper is not ready to
     * accept a new input buffer.
     */
    public DecoderInputBuffer dequeueInputBuffer() {
        // Read the field once as it may be replaced on the parser thread
        ParserHelper helper = this.helper;
        // The helper is null before the first known format. Returning null then tells the caller
        // not to feed input.
        if (helper != null) {
            return helper.dequeueInputBuffer2();
        }
        return null;
    }

    /**
     * Called when an input buffer has been filled with data and can be queued for processing.
     *
     * @param inputBuffer The filled input buffer.
     * @param baseURL     Base URL passed to the parser.
     * @param sendAck     Whether the sample is to be parsed.
     */
    public void enqueueInputBuffer(DecoderInputBuffer inputBuffer, String baseURL, boolean sendAck) {
        // The base URL is stored in a field rather than in the message. Parsing uses whichever
        // value was set last when the sample is handled.
        this.baseUrl = baseURL;
        // arg1 carries sendAck as 1 or 0; arg2 is not read.
        parserHandler.obtainMessage(MSG_SAMPLE, sendAck ? 1 : 0, 0 /* unused */, inputBuffer).sendToTarget();
    }

    public void setFormat(Format format) {
        parserHandler.obtainMessage(MSG_FORMAT, format).sendToTarget();
    }

    public void updatePlayerPosition(long playerPositionUs) {
        parserHandler.obtainMessage(MSG_POSITION, playerPositionUs).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Unknown message codes fall through and are still reported as handled.
        switch (msg.what) {
            case MSG_FORMAT:
                Format format = (Format) msg.obj;
                handleFormat(format);
                break;
            case MSG_SAMPLE:
                DecoderInputBuffer sample = (DecoderInputBuffer) msg.obj;
                handleSample(sample, msg.arg1 == 1);
                break;
            case MSG_POSITION:
                long playerPosition = (Long) msg.obj;
                handlePosition(playerPosition);
                break;
            case MSG_FLUSH:
                handleFlush();
                break;
            case MSG_DISPOSE:
                disposeInstance();
        }
        return true;
    }

    private void handleFormat(Format format) {
        // The helper is cleared first. A null format or an unknown mime type then leaves no
        // helper, and later samples, positions and flushes are dropped. In that case setType is
        // not called.
        helper = null;
        if (format != null) {
            if ("text/vtt".equals(format.sampleMimeType)) {
                helper = new WebVttHelper();
                setType(TYPE_WEBVTT);
            } else if ("application/x-mp4-vtt".equals(format.sampleMimeType)) {
                helper = new Mp4WebVttHelper();
                setType(TYPE_MP4_WEBVTT);
            } else if ("application/ttml+xml".equals(format.sampleMimeType)) {
                helper = new TtmlHelper();
                setType(TYPE_TTML);
            } else if ("text/plain".equals(format.sampleMimeType)) {
                helper = new PlainTextHelper();
                setType(TYPE_SRT);
            } else if ("application/cea-608".equals(format.sampleMimeType)) {
                helper = new Cea608Helper();
                setType(TYPE_CEA608);
            } else {
                SubtitleLog.error(TAG, "Unknown mime type for subtitle track: " + format.sampleMimeType);
            }
        }
    }

    private void handleSample(DecoderInputBuffer sample, boolean sendAck) {
        if (helper != null) {
            helper.queueSample(sample, sendAck);
        }
    }

    private void handlePosition(long playerPosition) {
        if (helper != null) {
            helper.updatePosition(playerPosition);
        }
    }

    private void handleFlush() {
        if (helper != null) {
            helper.flush2();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // disposeInstance can run both here and through a MSG_DISPOSE message.
        disposeInstance();
    }

    //////////////////////////////////////
    // SubtitleParserHelper Helper API //
    ////////////////////////////////////

    interface ParserHelper {

        DecoderInputBuffer dequeueInputBuffer2();

        void queueSample(DecoderInputBuffer sample, boolean sendAck);

        void updatePosition(long playerPositionUs);

        void flush2();
    }

    /**
     * Text helpers hand out a single buffer. After dequeueInputBuffer2 it stays null until
     * queueSample gives the buffer back, so the caller can have at most one sample outstanding.
     */
    abstract class BaseTextHelper implements ParserHelper {

        private DecoderInputBuffer pendingSample = new DecoderInputBuffer();
        private int type;

        protected BaseTextHelper(int type) {
            this.type = type;
        }

        @Override
        public final synchronized DecoderInputBuffer dequeueInputBuffer2() {
            DecoderInputBuffer b = pendingSample;
            pendingSample = null;
            return b;
        }

        @Override
        public final void queueSample(DecoderInputBuffer sample, boolean sendAck) {
            if (sendAck) {
                // When e holds Long.MAX_VALUE, timeUs is used as the decoding time.
                long decodingTimeUs = sample.sampleOffset == Long.MAX_VALUE ? sample.timeUs : sample.sampleOffset;
                try {
                    // Only the bytes up to the buffer limit are decoded, so leftovers from a
                    // longer earlier sample are ignored.
                    SubtitleParserHelper.this.parseString(new String(sample.data.array(), 0, sample.data.limit()), baseUrl, decodingTimeUs);
                } catch (Exception e) {
                    // Parsing errors are ignored
                }
            }
            // The buffer is returned even when parsing threw or sendAck was false. Otherwise the
            // caller would never get another buffer.
            synchronized (this) {
                pendingSample = sample;
            }
        }

        @Override
        public final void updatePosition(long playerPosition) {
            // Position updates are not used for text subtitles
        }

        @Override
        public final void flush2() {
            // Clears the native pool and sets the same type again, so parsing restarts with the
            // current format.
            clearPool();
            setType(type);
        }
    }

    final class WebVttHelper extends BaseTextHelper {
        WebVttHelper() {
            super(TYPE_WEBVTT);
        }
    }

    final class PlainTextHelper extends BaseTextHelper {
        PlainTextHelper() {
            super(TYPE_SRT);
        }
    }

    final class TtmlHelper extends BaseTextHelper {
        TtmlHelper() {
            super(TYPE_TTML);
        }
    }

    final class Mp4WebVttHelper implements ParserHelper {
        // Box header size in bytes
        private final int headerSize = 8;
        // Cue payload box type
        private final int payloadBoxType = Util.getIntegerCodeForString("payl");
        // Cue settings box type
        private final int settingsBoxType = Util.getIntegerCodeForString("sttg");
        // a vtt cue type
        private final int vttcBoxType = Util.getIntegerCodeForString("vttc");

        private DecoderInputBuffer pendingSample = new DecoderInputBuffer();
        private final BoxReader boxReader;

        Mp4WebVttHelper() {
            this.boxReader = new BoxReader();
        }

        /**
         * Converts the boxes of an MP4 WebVTT sample into WebVTT text, or returns {@code null}
         * if the box data is broken.
         */
        private String boxesToVTT(final DecoderInputBuffer sample) {
            // The output starts with the WEBVTT signature and a blank line, as a WebVTT file needs
            // before its cues.
            String str = "WEBVTT\n\n";
            boxReader.reset(sample.data.array(), sample.data.limit());
            // Iterate over the remaining data to find all Boxes.
            while (boxReader.bytesLeft() > 0) {
                if (boxReader.bytesLeft() < headerSize) {
                    SubtitleLog.error(TAG, "Invalid Mp4 WebVTT Top Level box header");
                    // No point looking at broken data, so fail here
                    return null;
                }
                // Each box starts with a 4-byte size, which includes the 8-byte header, followed
                // by a 4-byte type. For example, a size of 20 leaves 12 payload bytes.
                int boxSize = boxReader.readInt();
                int boxType = boxReader.readInt();
                int remainingBoxBytes = boxSize - 8;
                // A box smaller than its header, or one that runs past the data, rejects the whole
                // sample.
                if (boxSize < headerSize || remainingBoxBytes > boxReader.bytesLeft()) {
                    SubtitleLog.error(TAG, "Invalid Mp4 WebVTT Top Level box size");
                    // No point looking at broken data, so fail here
                    return null;
                }
                if (boxType == vttcBoxType) {
                    // Every vttc cue gets the same fixed timing line. A settings box adds its text
                    // to that line.
                    str += "00:00:00.000 --> 00:01:00.000";
                    while (remainingBoxBytes > 0) {
                        if (remainingBoxBytes < headerSize) {
                            SubtitleLog.error(TAG, "Invalid Mp4 WebVTT vtt cue box header");
                            // No point looking at broken data, so fail here
                            return null;
                        }
                        int childBoxSize = boxReader.readInt();
                        int childBoxType = boxReader.readInt();
                        // Remove child header size
                        remainingBoxBytes -= headerSize;
                        // Parse boxes.
                        int payloadSize = childBoxSize - headerSize;
                        // A child box must fit inside its parent vttc box. Otherwise the sample is
                        // rejected.
                        if (childBoxSize < headerSize || payloadSize > remainingBoxBytes) {
                            SubtitleLog.error(TAG, "Invalid Mp4 WebVTT vtt cue box size");
                            // No point looking at broken data, so fail here
                            return null;
                        }
                        // The payload is read at the current reader position, before skipBytes
                        // moves past it.
                        String boxPayload = Util.fromUtf8Bytes(boxReader.data, boxReader.position, payloadSize);
                        boxReader.skipBytes(payloadSize);
                        remainingBoxBytes -= payloadSize;
                        // A settings box is appended to the cue timing line
                        if (childBoxType == settingsBoxType) {
                            str += " " + boxPayload.trim();
                        }
                        // The cue text follows the timing line, e.g.
                        // 00:00:00.000 --> 00:01:00.000 line:84% position:50%
                        if (childBoxType == payloadBoxType) {
                            str += "\n" + boxPayload.trim();
                        }
                    }
                    if (!str.endsWith("\n\n")) {
                        if (!str.endsWith("\n")) {
                            str += "\n";
                        }
                        str += "\n";
                    }
                } else {
                    // Skip boxes other than vttc
                    boxReader.skipBytes(remainingBoxBytes);
                }
            }
            return str;
        }

        @Override
        public final synchronized DecoderInputBuffer dequeueInputBuffer2() {
            DecoderInputBuffer b = pendingSample;
            pendingSample = null;
            return b;
        }

        @Override
        public final void queueSample(DecoderInputBuffer sample, boolean sendAck) {
            if (sendAck) {
                try {
                    // A null result means broken box data. The sample is then not parsed, but it
                    // is still returned below.
                    String subtitleData = boxesToVTT(sample);
                    if (subtitleData != null) {
                        long decodingTimeUs = sample.sampleOffset == Long.MAX_VALUE ? sample.timeUs : sample.sampleOffset;
                        SubtitleParserHelper.this.parseString(subtitleData, baseUrl, decodingTimeUs);
                    }
                } catch (Exception e) {
                    // Parsing errors are ignored
                }
            }
            synchronized (this) {
                pendingSample = sample;
            }
        }

        @Override
        public final void updatePosition(long playerPosition) {
            // Position updates are not used for text subtitles
        }

        @Override
        public final void flush2() {
            clearPool();
            setType(TYPE_MP4_WEBVTT);
        }
    }

    final class Cea608Helper implements ParserHelper {

        /**
         * A fixed pool of ten CueSamples. dequeueInputBuffer2 returns null once all of them are
         * queued or held by the caller, which limits how far input can run ahead of playback.
         */
        private final LinkedList<CueSample> idleSamples;
        private final PriorityQueue<CueSample> pendingSamples;
        private long sequenceCounter;

        Cea608Helper() {
            idleSamples = new LinkedList<>();
            pendingSamples = new PriorityQueue<>();
            for (int i = 0; i < 10; i++) {
                idleSamples.add(new CueSample());
            }
        }

        @Override
        public final synchronized DecoderInputBuffer dequeueInputBuffer2() {
            // No more samples
            return idleSamples.isEmpty() ? null : idleSamples.pollFirst();
        }

        @Override
        public final void queueSample(DecoderInputBuffer inputSample, boolean sendAck) {
            // Only CueSamples from this pool are accepted; any other buffer is dropped and never
            // reused.
            if (inputSample instanceof CueSample) {
                CueSample sample = (CueSample) inputSample;
                // The sequence number orders samples that share the same timeUs by arrival.
                sample.sequence = sequenceCounter++;
                // When sendAck is false or D_() returns true, the sample goes straight back to the
                // idle pool without being parsed.
                if (sendAck && !sample.isDecodeOnly()) {
                    pendingSamples.add(sample);
                } else {
                    // idleSamples is shared with the caller's thread, so it is guarded by this.
                    // pendingSamples is only touched on the parser thread.
                    synchronized (this) {
                        idleSamples.add(sample);
                    }
                }
            }
        }

        @Override
        public final void updatePosition(long playerPosition) {
            // Scan for pending samples to render.
            while (!pendingSamples.isEmpty()) {
                // The queue yields the earliest timeUs first, so the scan stops at the first
                // future sample. For example, at position 5,000,000 a cue at 4,900,000 is rendered
                // and one at 5,100,000 stops the loop.
                if (pendingSamples.peek().timeUs <= playerPosition) {
                    CueSample sample = pendingSamples.poll();
                    // Render Sample.
                    long decodingTimeUs = sample.sampleOffset == Long.MAX_VALUE ? sample.timeUs : sample.sampleOffset;
                    try {
                        // Only the filled bytes up to the limit are copied, so stale bytes from an
                        // earlier use of the recycled buffer are not parsed.
                        SubtitleParserHelper.this.parseByteArray(Arrays.copyOfRange(sample.data.array(), 0, sample.data.limit()), decodingTimeUs);
                    } catch (Exception e) {
                        // Parsing errors are ignored
                    }
                    // Recycle sample
                    synchronized (this) {
                        // The sample is recycled even when parsing threw.
                        idleSamples.add(sample);
                    }
                } else {
                    return;
                }
            }
        }

        @Override
        public final synchronized void flush2() {
            // Flushing returns every pending sample to the idle pool unparsed and restarts
            // sequence numbering.
            while (!pendingSamples.isEmpty()) {
                CueSample sample = pendingSamples.poll();
                idleSamples.add(sample);
            }
            sequenceCounter = 0;
            clearPool();
            setType(TYPE_CEA608);
        }
    }

    /**
     * Implementation of {@link DecoderInputBuffer} for more precise sorting in the
     * pendingSamples {@link PriorityQueue}.
     */
    static final class CueSample extends DecoderInputBuffer implements Comparable {
        private long sequence;

        @Override
        public final int compareTo(Object other) {
            CueSample compared = (CueSample) other;
            // End-of-stream samples sort after all others, whatever their timeUs.
            if (this.isEndOfStream() != compared.isEndOfStream()) {
                return this.isEndOfStream() ? 1 : -1;
            }
            long resultL = this.timeUs - compared.timeUs;
            // Equal times fall back to arrival order. The result is 0 only when both time and
            // sequence match.
            if (resultL == 0L) {
                resultL = this.sequence - compared.sequence;
                if (resultL == 0L) {
                    return 0;
                }
            }
            return resultL > 0L ? 1 : -1;
        }
    }

}
