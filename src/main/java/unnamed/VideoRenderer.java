/*
 * Adjusts the base video renderer using static PlayerSDK fields, which are read on every call, so
 * changing them affects later codec decisions without rebuilding the renderer. Fast bitrate
 * switching can be forced on or off. On a fixed list of devices, a rising reference-frame count,
 * taken from the H.264 SPS in the format's initialization data, makes the renderer reset the
 * decoder. Format support, the codec's maximum values and the MediaFormat given to the codec can
 * also be overridden.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

import com.branovex.android.PlayerSDK;

final class VideoRenderer extends BaseVideoRenderer {
    private static final String TAG = "VideoTrackRenderer";
    /**
     * When true, the codec is asked to push blank buffers on shutdown, on API 19 and later.
     */
    private final boolean pushBlankBuffersOnShutdown;
    /**
     * Set once in the constructor from Build.DEVICE and Build.HARDWARE.
     */
    private boolean deviceNeedsWorkaround;
    /**
     * Highest reference-frame count seen so far; it stays -1 until a format with readable SPS data
     * has been parsed.
     */
    private int referenceFrameCount = -1;

    VideoRenderer(
            Context context,
            CodecSelector drmSessionManager,
            long allowedJoiningTimeMs,
            DrmSession3 drmSession,
            boolean enableDecoderFallback,
            Handler eventHandler,
            EventListener eventListener,
            int maxDroppedFrameCountToNotify,
            boolean pushBlankBuffersOnShutdown) {
        super(
                context,
                drmSessionManager,
                5000L,
                drmSession,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                50);
        // Device names are compared case-insensitively, and hardware names after lower-casing, so
        // a HARDWARE value of QCOM also matches.
        this.deviceNeedsWorkaround = Build.DEVICE.equalsIgnoreCase("hwp7")
                || Build.DEVICE.equalsIgnoreCase("hwALE-H") || Build.HARDWARE.toLowerCase().equals("qcom") || Build.HARDWARE.toLowerCase().equals("qualcomm");
        this.pushBlankBuffersOnShutdown = pushBlankBuffersOnShutdown;
    }

    @Override
    public final int getReuseMode(
            MediaCodec codec,
            DecoderInfo2 decoderInfo,
            Format oldFormat,
            Format newFormat) {
        // Any value of PlayerSDK.fastBitrateSwitchMode other than 1 or 2 keeps this default of true.
        boolean enabled = true;
        switch (PlayerSDK.fastBitrateSwitchMode) {
            case 0:
                // default behavior
                break;
            case 1:
                SubtitleLog.info(TAG, "Force enabled fast bitrate switching");
                enabled = true;
                break;
            case 2:
                SubtitleLog.info(TAG, "Force disabled fast bitrate switching");
                enabled = false;
                break;
        }
        // A forced mode rebuilds the decoder info only when its fastSwitchDisabled flag disagrees
        // with the forced choice. For example, mode 2 sets enabled to false, so a decoderInfo with
        // fastSwitchDisabled false is recreated with true before the base class decides.
        if ((PlayerSDK.fastBitrateSwitchMode == 1 || PlayerSDK.fastBitrateSwitchMode == 2)
                && enabled == decoderInfo.fastSwitchDisabled) {
            decoderInfo = DecoderInfo2.create(decoderInfo.name, decoderInfo.mimeType, decoderInfo.codecMimeType, decoderInfo.capabilities, !enabled, decoderInfo.hardwareAccelerated);
        }
        if (PlayerSDK.decoderResetWorkaround) {
            if (deviceNeedsWorkaround) {
                // On affected devices the decoder is reset when the number of reference frames grows.
                if (referenceFrameCount < 0) {
                    referenceFrameCount = getReferenceFrameCount(oldFormat);
                }
                if ((newFormat != null) && (oldFormat != null)) {
                    final int nFrames = getReferenceFrameCount(newFormat);
                    if (nFrames >= 0) {
                        // With a stored count of 2 and a new format with 4, the method logs,
                        // stores 4 and returns 0 without asking the base class. A later format
                        // with 3 keeps the stored 4 and falls through. A stored -1 with a new
                        // count of 2 also counts as an increase.
                        final boolean increased = nFrames > referenceFrameCount;
                        referenceFrameCount = Math.max(referenceFrameCount, nFrames);
                        if (increased) {
                            SubtitleLog.info(TAG, "Number of reference frames increased to " + referenceFrameCount + ". Resetting decoder!");
                            return 0;
                        }
                    }
                }
            }
        }
        return super.getReuseMode(codec, decoderInfo, oldFormat, newFormat);
    }

    /**
     * Mode 0 uses the base class check, mode 2 rejects every decoder, and 1 or any other value
     * accepts every decoder.
     */
    @Override
    public final boolean supportsFormat(DecoderInfo2 decoderInfo) {
        switch (PlayerSDK.dummySurfaceMode) {
            case 0:
                return super.supportsFormat(decoderInfo);
            case 1:
            default:
                return true;
            case 2:
                return false;
        }
    }

    @Override
    public final CodecMaxValues getCodecConfiguration(DecoderInfo2 codecInfo, Format format, Format[] formats) {
        CodecMaxValues rv = super.getCodecConfiguration(codecInfo, format, formats);
        // Keeps the base width and height but replaces the third value with -1.
        if (PlayerSDK.unsetCodecMaxInputSize) {
            return new CodecMaxValues(rv.width, rv.height, -1);
        }
        return rv;
    }

    @Override
    public final MediaFormat createMediaFormat(Format format, String codecMimeType, CodecMaxValues codecMaxValues, float codecOperatingRate, boolean deviceNeedsNoPostProcessWorkaround, int tunnelingAudioSessionId) {
        MediaFormat mediaFormat = super.createMediaFormat(format, codecMimeType, codecMaxValues, codecOperatingRate, deviceNeedsNoPostProcessWorkaround, tunnelingAudioSessionId);
        if (pushBlankBuffersOnShutdown && Build.VERSION.SDK_INT >= 19) {
            mediaFormat.setInteger("push-blank-buffers-on-shutdown", 1);
        }
        SubtitleLog.info(TAG, "Media Format use to configure codec: " + mediaFormat.toString());
        return mediaFormat;
    }

    /**
     * Searches each initialization buffer for NAL units and returns maxNumRefFrames from the first
     * unit of type 7, parsed as an SPS starting three bytes past the offset findNalUnit returns.
     * It returns -1 when the format has no initialization data or no buffer contains such a unit.
     */
    private static int getReferenceFrameCount(Format format) {
        if ((format == null) || (format.initializationData == null) || (format.initializationData.size() == 0)) {
            return -1;
        }
        for (byte[] initData : format.initializationData) {
            int offset = 0;
            final int limit = initData.length;
            boolean[] scratchEscapeFlags = new boolean[3];
            do {
                offset = NalUnitReader.findNalUnit(initData, offset, limit, scratchEscapeFlags);
                // An offset equal to the limit means this buffer holds no further unit, so the
                // search moves on to the next buffer.
                if (offset == limit) {
                    break;
                }
                int nalUnitType = NalUnitReader.getNalUnitType(initData, offset);
                if (nalUnitType == 7) {
                    NalUnitReader.SpsData nalUnit = NalUnitReader.parseSps(initData, offset + 3, limit);
                    return nalUnit.maxNumRefFrames;
                }
                // Moving past the current position makes the next search find a later unit instead
                // of the same one.
                offset += 3;
            } while (true);
        }
        return -1;
    }
}
