/*
 * Pairs a codec name with its capabilities and works out once whether the codec supports adaptive
 * playback.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import android.media.MediaCodecInfo;

final class DecoderInfo
{
    final String codecName;
    final boolean adaptivePlayback;
    final MediaCodecInfo.CodecCapabilities capabilities;

    DecoderInfo(String codecName, MediaCodecInfo.CodecCapabilities capabilities)
    {
        this.codecName = codecName;
        this.capabilities = capabilities;
        // isFeatureSupported needs API 19, so older devices and a null capabilities object both
        // yield false.
        this.adaptivePlayback = capabilities != null && Util.SDK_INT >= 19 && capabilities.isFeatureSupported("adaptive-playback");
    }
}
