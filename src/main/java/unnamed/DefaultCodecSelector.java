/*
 * Chooses which MediaCodec decoders are offered for a stream. Callers can force a decoder by name,
 * and in one mode video decoders are narrowed to those that support the codecs string.
 * setPreferredDecoders records overrides that getDecoderInfos consults on every query; decoderMode
 * is read from a global filter setting at construction.
 */
package unnamed;

import com.google.android.exoplayer2.util.MimeTypes;

import com.branovex.android.PlayerSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class DefaultCodecSelector implements CodecSelector {
    private HashMap<String, String> preferredDecoders;
    private String preferredVideoDecoder;
    private String preferredAudioDecoder;

    int decoderMode;

    public DefaultCodecSelector() {
        decoderMode = PlayerSDK.videoCodecFilter;
    }

    /**
     * The keys "video" and "audio" set one override for every video or audio MIME type. Any other
     * key is a MIME type mapped to a decoder name, and a null value removes that mapping. Calls
     * add to earlier overrides, and an empty list changes nothing.
     */
    public final void setPreferredDecoders(List<ParcelablePair> overrides) {
        if (overrides.isEmpty()) {
            return;
        }

        if (preferredDecoders == null) {
            this.preferredDecoders = new HashMap<String, String>();
        }

        for (ParcelablePair override : overrides) {
            if ("video".equals(override.key)) {
                preferredVideoDecoder = override.value;
            } else if ("audio".equals(override.key)) {
                preferredAudioDecoder = override.value;
            } else {
                if (override.value == null) {
                    preferredDecoders.remove(override.key);
                } else {
                    preferredDecoders.put(override.key, override.value);
                }
            }
        }
    }

    /**
     * Overrides are checked in the order video, audio, then the per-MIME map, so a video MIME type
     * with a video override never reaches the map. If the named decoder is not among those found
     * (for example, a preferred name matching neither of two listed decoders), an error is logged
     * and both decoders stay on offer.
     */
    @Override
    public final List<DecoderInfo2> getDecoderInfos(String stream, String stringRange, boolean codecs, boolean mimeType) throws MediaCodecUtil.DecoderQueryException {
        DecoderInfo2 decoderInfo = null;
        List<DecoderInfo2> streamInfos = MediaCodecUtil.getDecoderInfos(stream, codecs, mimeType);
        if (streamInfos != null && !streamInfos.isEmpty()) {
            String preferredDecoderName;
            if (preferredVideoDecoder != null && MimeTypes.isVideo(stream)) {
                preferredDecoderName = preferredVideoDecoder;
            } else if (preferredAudioDecoder != null && MimeTypes.isAudio(stream)) {
                preferredDecoderName = preferredAudioDecoder;
            } else if (preferredDecoders != null) {
                preferredDecoderName = preferredDecoders.get(stream);
            } else {
                preferredDecoderName = null;
            }
            if (preferredDecoderName != null) {
                for (DecoderInfo2 candidate : streamInfos) {
                    if (preferredDecoderName.equals(candidate.name)) {
                        decoderInfo = candidate;
                        break;
                    }
                }

                if (decoderInfo != null) {
                    SubtitleLog.debug("MediaCodecSelector", "Forcing decoder " + preferredDecoderName + " for mimetype " + stream);
                } else {
                    SubtitleLog.error("MediaCodecSelector", "Preferred decoder " + preferredDecoderName + " for mimetype " + stream + " is not found");
                }
            }

            if (decoderInfo != null) {
                // only the forced decoder is offered
                streamInfos = Arrays.asList(decoderInfo);
            }

            // In mode 1, a null codecs string filters out every video decoder and leaves an empty
            // list.
            if (MimeTypes.isVideo(stream) && decoderMode == 1) {
                // keep only decoders that support the given codecs
                List<DecoderInfo2> filtered = new ArrayList<DecoderInfo2>();
                if (stringRange != null) {
                    for (int i = 0; i < streamInfos.size(); i++) {
                        if (streamInfos.get(i).isCodecSupported(stringRange)) {
                            filtered.add(streamInfos.get(i));
                        }
                    }
                }
                streamInfos = filtered;
            }
        }


        // A null list from MediaCodecUtil is returned as an empty list, so the result is never
        // null.
        if (streamInfos == null || streamInfos.isEmpty()) {
            SubtitleLog.warn("MediaCodecSelector",
                    "Not found codec for stream mimetype = " + stream + ", codecs = " + stringRange + ", secure = " + codecs);
        }

        return streamInfos == null ? Collections.<DecoderInfo2>emptyList() : streamInfos;
    }

    @Override
    public final DecoderInfo2 getPassthroughDecoderInfo() throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getPassthroughDecoderInfo();
    }
}
