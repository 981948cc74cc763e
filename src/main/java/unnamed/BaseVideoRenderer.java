package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

/**
 * Base of the SDK's video renderer: the decisions a codec-based video renderer makes about its
 * decoders, namely which formats it can decode, whether a decoder is kept across a format change,
 * whether the decoder may render to a placeholder surface, and how the codec is configured.
 * Subclasses adjust these decisions. Decoding itself runs in the player's engine.
 */
abstract class BaseVideoRenderer extends BaseTrackRenderer {
    /** The decoder must be released and a new one made. */
    static final int REUSE_NO = 0;
    /** The decoder is kept and reconfigured for the new format. */
    static final int REUSE_WITH_RECONFIGURATION = 3;

    protected final Context context;
    private final CodecSelector codecSelector;
    private final long allowedJoiningTimeMs;
    protected final DrmSession3 drmSessionManager;
    private final boolean playClearSamplesWithoutKeys;
    protected final Handler eventHandler;
    protected final EventListener eventListener;
    private final int maxDroppedFramesToNotify;
    private CodecMaxValues codecMaxValues;

    BaseVideoRenderer(Context context, CodecSelector codecSelector, long allowedJoiningTimeMs, DrmSession3 drmSessionManager,
                      boolean playClearSamplesWithoutKeys, Handler eventHandler, EventListener eventListener, int maxDroppedFramesToNotify) {
        super(2);
        this.context = context;
        this.codecSelector = codecSelector;
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        this.drmSessionManager = drmSessionManager;
        this.playClearSamplesWithoutKeys = playClearSamplesWithoutKeys;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.maxDroppedFramesToNotify = maxDroppedFramesToNotify;
    }

    /** 4 when a decoder handles the format, 1 when the type is video but no decoder fits, 0 otherwise. */
    @Override
    public int supportsFormat(Format format) {
        if (!MimeTypes.isVideo(format.sampleMimeType)) {
            return 0;
        }
        try {
            List<DecoderInfo2> decoders = codecSelector.getDecoderInfos(format.sampleMimeType, format.codecs, format.drmInitData != null, false);
            return decoders.isEmpty() ? 1 : 4;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return 1;
        }
    }

    @Override
    public int getCapabilities() {
        return 16;
    }

    /** Keeps the decoder when it is adaptive and the new format fits the current codec size. */
    public int getReuseMode(MediaCodec codec, DecoderInfo2 decoderInfo, Format oldFormat, Format newFormat) {
        if (oldFormat == null || newFormat == null || !Util.areEqual(oldFormat.sampleMimeType, newFormat.sampleMimeType)
                || oldFormat.rotationDegrees != newFormat.rotationDegrees) {
            return REUSE_NO;
        }
        boolean sameSize = oldFormat.width == newFormat.width && oldFormat.height == newFormat.height;
        boolean fits = codecMaxValues == null
                || (newFormat.width <= codecMaxValues.width && newFormat.height <= codecMaxValues.height);
        return (decoderInfo.isAdaptive() && fits) || sameSize ? REUSE_WITH_RECONFIGURATION : REUSE_NO;
    }

    /** Whether the decoder may output to a placeholder surface while no surface is attached. */
    public boolean supportsFormat(DecoderInfo2 decoderInfo) {
        return Util.SDK_INT >= 23 && decoderInfo.capabilities != null
                && !decoderInfo.capabilities.isFeatureSupported("secure-playback");
    }

    /** The largest size and input size among the format and the formats it may switch to. */
    public CodecMaxValues getCodecConfiguration(DecoderInfo2 codecInfo, Format format, Format[] formats) {
        int maxWidth = format.width;
        int maxHeight = format.height;
        int maxInputSize = format.maxInputSize;
        if (codecInfo.isAdaptive()) {
            for (Format other : formats) {
                if (Util.areEqual(other.sampleMimeType, format.sampleMimeType)) {
                    maxWidth = Math.max(maxWidth, other.width);
                    maxHeight = Math.max(maxHeight, other.height);
                    maxInputSize = Math.max(maxInputSize, other.maxInputSize);
                }
            }
        }
        codecMaxValues = new CodecMaxValues(maxWidth, maxHeight, maxInputSize);
        return codecMaxValues;
    }

    public MediaFormat createMediaFormat(Format format, String codecMimeType, CodecMaxValues codecMaxValues, float codecOperatingRate,
                                         boolean deviceNeedsNoPostProcessWorkaround, int tunnelingAudioSessionId) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(codecMimeType, format.width, format.height);
        if (codecMaxValues.width > 0 && codecMaxValues.height > 0) {
            mediaFormat.setInteger(MediaFormat.KEY_MAX_WIDTH, codecMaxValues.width);
            mediaFormat.setInteger(MediaFormat.KEY_MAX_HEIGHT, codecMaxValues.height);
        }
        if (codecMaxValues.inputSize > 0) {
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, codecMaxValues.inputSize);
        }
        if (codecOperatingRate > 0) {
            mediaFormat.setFloat(MediaFormat.KEY_OPERATING_RATE, codecOperatingRate);
        }
        if (deviceNeedsNoPostProcessWorkaround) {
            mediaFormat.setInteger("no-post-process", 1);
            mediaFormat.setInteger("auto-frc", 0);
        }
        if (tunnelingAudioSessionId != 0) {
            mediaFormat.setFeatureEnabled(android.media.MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback, true);
            mediaFormat.setInteger(MediaFormat.KEY_AUDIO_SESSION_ID, tunnelingAudioSessionId);
        }
        return mediaFormat;
    }

    @Override
    protected void onEnabled(boolean joining) {
        if (eventListener != null && eventHandler != null) {
            final RendererStats stats = new RendererStats();
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onVideoEnabled(stats);
                }
            });
        }
    }

    @Override
    protected void onDisabled() {
        if (eventListener != null && eventHandler != null) {
            final RendererStats stats = new RendererStats();
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onVideoDisabled(stats);
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        return state == 2;
    }

    @Override
    public boolean isEnded() {
        return false;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
    }
}
