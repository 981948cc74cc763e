/*
 * Queries the platform codec list for decoders of a MIME type, optionally requiring secure or
 * tunneled playback, and wraps each match as a DecoderInfo2. The passthrough lookup reuses this
 * query for raw audio and takes the first match.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the platform's decoders for a MIME type.
 */
public final class MediaCodecUtil {

    public static final class DecoderQueryException extends Exception {
        DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }

    private MediaCodecUtil() {
    }

    public static List<DecoderInfo2> getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws DecoderQueryException {
        List<DecoderInfo2> infos = new ArrayList<>();
        try {
            // ALL_CODECS lists every codec the platform offers, not only those suited to regular
            // playback.
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    // The match ignores case. The codec's own spelling of the type is kept and
                    // passed on to DecoderInfo2 next to the requested MIME type.
                    if (!type.equalsIgnoreCase(mimeType)) {
                        continue;
                    }
                    MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(type);
                    if (secure && !capabilities.isFeatureSupported("secure-playback")) {
                        continue;
                    }
                    if (tunneling && !capabilities.isFeatureSupported("tunneled-playback")) {
                        continue;
                    }
                    // Names with the platform's software prefixes count as software; every other
                    // decoder is counted as hardware.
                    boolean hardware = !info.getName().startsWith("OMX.google.") && !info.getName().startsWith("c2.android.");
                    infos.add(DecoderInfo2.create(info.getName(), mimeType, type, capabilities, false, hardware));
                }
            }
        } catch (RuntimeException e) {
            // A runtime failure of the codec list becomes a checked exception, and any matches
            // gathered so far are discarded.
            throw new DecoderQueryException(e);
        }
        return infos;
    }

    /** A decoder for audio passthrough, or null when the platform offers none. */
    public static DecoderInfo2 getPassthroughDecoderInfo() throws DecoderQueryException {
        List<DecoderInfo2> infos = getDecoderInfos("audio/raw", false, false);
        // The first decoder in codec list order is used.
        return infos.isEmpty() ? null : infos.get(0);
    }
}
