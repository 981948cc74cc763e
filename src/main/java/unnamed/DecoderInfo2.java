package unnamed;

import android.media.MediaCodecInfo;

/**
 * A decoder that can play a MIME type: its name, the MIME type asked for, the MIME type the codec
 * is configured with, its capabilities, whether fast switching between formats is disabled for it
 * and whether it runs in hardware.
 */
public final class DecoderInfo2 {
    public final String name;
    public final String mimeType;
    public final String codecMimeType;
    public final MediaCodecInfo.CodecCapabilities capabilities;
    public final boolean fastSwitchDisabled;
    public final boolean hardwareAccelerated;

    private DecoderInfo2(String name, String mimeType, String codecMimeType, MediaCodecInfo.CodecCapabilities capabilities, boolean fastSwitchDisabled, boolean hardwareAccelerated) {
        this.name = name;
        this.mimeType = mimeType;
        this.codecMimeType = codecMimeType;
        this.capabilities = capabilities;
        this.fastSwitchDisabled = fastSwitchDisabled;
        this.hardwareAccelerated = hardwareAccelerated;
    }

    public static DecoderInfo2 create(String name, String mimeType, String codecMimeType, MediaCodecInfo.CodecCapabilities capabilities, boolean fastSwitchDisabled, boolean hardwareAccelerated) {
        return new DecoderInfo2(name, mimeType, codecMimeType, capabilities, fastSwitchDisabled, hardwareAccelerated);
    }

    /** Whether the decoder supports adaptive playback (switching formats without a new codec). */
    public boolean isAdaptive() {
        return !fastSwitchDisabled && capabilities != null && capabilities.isFeatureSupported("adaptive-playback");
    }

    /**
     * Whether the codec string fits this decoder's MIME type (e.g. "avc1.64001f" for video/avc). An
     * unknown codec string, or one whose MIME type can't be told, is taken as supported.
     */
    public boolean isCodecSupported(String codecs) {
        if (codecs == null || codecMimeType == null) {
            return true;
        }
        String mime = com.google.android.exoplayer2.util.MimeTypes.getMediaMimeType(codecs);
        return mime == null || mime.equals(codecMimeType) || mime.equals(mimeType);
    }

    @Override
    public String toString() {
        return name;
    }
}
