/*
 * Holds the sink's accepted encodings as a sorted copy, together with its channel limit, built
 * from an HDMI plug intent. Lookups by encoding constant use a binary search over that sorted
 * array. Lookups by MIME type map the compressed audio types onto those constants. Equality
 * compares the sorted arrays and the channel count, which lets the monitor drop repeated states.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;

import java.util.Arrays;

/**
 * The audio encodings and channel count the connected HDMI sink accepts, read from the sticky
 * android.media.action.HDMI_AUDIO_PLUG broadcast. Without a plugged sink only PCM stereo is
 * assumed.
 */
public final class HdmiAudioState {
    public static final HdmiAudioState DEFAULT = new HdmiAudioState(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 2);

    private final int[] encodings;
    public final int maxChannelCount;

    HdmiAudioState(int[] encodings, int maxChannelCount) {
        // Cloned so that the caller's array is never sorted or changed. A missing extra gives an
        // empty array, which supports no encoding.
        this.encodings = encodings != null ? encodings.clone() : new int[0];
        // Sorting keeps binarySearch correct and makes equals independent of the order in the
        // intent, so {B, A} and {A, B} compare equal.
        Arrays.sort(this.encodings);
        this.maxChannelCount = maxChannelCount;
    }

    static HdmiAudioState create(Context context, Intent intent) {
        // A missing intent, or a plug state of 0, falls back to PCM stereo.
        if (intent == null || intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 0) {
            return DEFAULT;
        }
        // A sink that omits the channel count is taken to accept 8 channels.
        return new HdmiAudioState(intent.getIntArrayExtra("android.media.extra.ENCODINGS"),
                intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8));
    }

    public boolean supportsEncoding(int encoding) {
        return Arrays.binarySearch(encodings, encoding) >= 0;
    }

    /** Whether the sink takes this compressed audio type as passthrough. */
    public boolean supportsEncoding(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        switch (mimeType) {
            case "audio/ac3":
                return supportsEncoding(AudioFormat.ENCODING_AC3);
            case "audio/eac3":
                return supportsEncoding(AudioFormat.ENCODING_E_AC3);
            case "audio/vnd.dts":
                return supportsEncoding(AudioFormat.ENCODING_DTS);
            case "audio/vnd.dts.hd":
                return supportsEncoding(AudioFormat.ENCODING_DTS_HD);
            case "audio/true-hd":
                return supportsEncoding(AudioFormat.ENCODING_DOLBY_TRUEHD);
            default:
                // Any other type, including PCM, reports false here.
                return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HdmiAudioState && Arrays.equals(encodings, ((HdmiAudioState) o).encodings)
                && maxChannelCount == ((HdmiAudioState) o).maxChannelCount;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal states hash alike.
        return maxChannelCount + 31 * Arrays.hashCode(encodings);
    }
}
