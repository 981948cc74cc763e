/*
 * Holds static lookup tables for media codec strings, filled once by the static initializer.
 * codecNames maps a codec string to a display name, and mimeTypes maps the audio codec strings to
 * MIME types. getMimeTypeCode turns some of those MIME types into audio encoding numbers, so the
 * two can be chained: "ec-3" gives "audio/eac3" through mimeTypes and then 6 through
 * getMimeTypeCode. codecIds and mimeTypeIds start as empty sorted sets, and nothing here adds to
 * them.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class CodecUtil {
    /**
     * Keys are matched exactly, so an H.264 codec string finds a name only if it spells the X or Y
     * character just as it stands in the key.
     */
    public static final Map<String, String> codecNames;
    public static final Set<String> codecIds;
    public static final Set<String> mimeTypeIds;
    public static final Map<String, String> mimeTypes;

    /**
     * Falls back to the input itself, so an unknown codec such as "vp09" comes back unchanged
     * rather than as null.
     */
    public static String getCodecName(String codec) {
        String codecName = codecNames.get(codec);
        if (codecName != null) {
            return codecName;
        } else {
            return codec;
        }
    }

    /**
     * Maps an audio MIME type to its android.media.AudioFormat encoding, or 0 if there is none.
     */
    public static int getMimeTypeCode(String mimeType) {
        // A null argument throws NullPointerException, because switching on a String calls its
        // hashCode. Any other unlisted type gives 0, including "audio/true-hd" and
        // "audio/mp4a-latm" from the mimeTypes table.
        switch (mimeType) {

            case "audio/ac3":
                //ac-3
                return 5;
            case "audio/eac3":
                //ec-3
                return 6;
            case "audio/vnd.dts":
                // dtsc, dtse
                return 7;
            case "audio/vnd.dts.hd":
                // dtsh, dtsl
                return 8;
            default:
                return 0;
        }
    }

    static {
        Map<String, String> _codecNames = new HashMap<>();
        _codecNames.put("mp4a.40.2", "AAC");
        _codecNames.put("mp4a.40.5", "HE-AAC");
        _codecNames.put("mp4a.40.29", "HE-AACv2");
        _codecNames.put("ec-3", "Dolby Enhanced AC-3");
        _codecNames.put("ac-3", "AC-3");
        _codecNames.put("mlpa", "Dolby TrueHD");
        _codecNames.put("dtsc", "DTS Digital Surround");
        _codecNames.put("dtsh", "DTS-HD Master Audio");
        _codecNames.put("dtse", "DTS Express");
        _codecNames.put("dtsl", "DTS-HD Lossless");
        _codecNames.put("avc1.42X00B", "H.264 Constrained Baseline 1.1");
        _codecNames.put("avc1.42X00C", "H.264 Constrained Baseline 1.2");
        _codecNames.put("avc1.42X00D", "H.264 Constrained Baseline 1.3");
        _codecNames.put("avc1.42X014", "H.264 Constrained Baseline 2.0");
        _codecNames.put("avc1.42X015", "H.264 Constrained Baseline 2.1");
        _codecNames.put("avc1.42X016", "H.264 Constrained Baseline 2.2");
        _codecNames.put("avc1.42X01E", "H.264 Constrained Baseline 3.0");
        _codecNames.put("avc1.4DY00B", "H.264 Progressive Main 1.1");
        _codecNames.put("avc1.4DY00C", "H.264 Progressive Main 1.2");
        _codecNames.put("avc1.4DY00D", "H.264 Progressive Main 1.3");
        _codecNames.put("avc1.4DY014", "H.264 Progressive Main 2.0");
        _codecNames.put("avc1.4DY015", "H.264 Progressive Main 2.1");
        _codecNames.put("avc1.4DY016", "H.264 Progressive Main 2.2");
        _codecNames.put("avc1.4DY01E", "H.264 Progressive Main 3.0");
        _codecNames.put("avc1.64Y00B", "H.264 Progressive High 1.1");
        _codecNames.put("avc1.64Y00C", "H.264 Progressive High 1.2");
        _codecNames.put("avc1.64Y00D", "H.264 Progressive High 1.3");
        _codecNames.put("avc1.64Y014", "H.264 Progressive High 2.0");
        _codecNames.put("avc1.64Y015", "H.264 Progressive High 2.1");
        _codecNames.put("avc1.64Y016", "H.264 Progressive High 2.2");
        _codecNames.put("avc1.64Y01E", "H.264 Progressive High 3.0");
        _codecNames.put("avc1.64Y01F", "H.264 Progressive High 3.1");
        _codecNames.put("avc1.64Y028", "H.264 Progressive High 4.0");
        // Only audio codec strings get a MIME type, so mimeTypes.get returns null for the H.264
        // entries of codecNames.
        Map<String, String> _mimeTypes = new HashMap<>();
        _mimeTypes.put("mp4a.40.2", "audio/mp4a-latm");
        _mimeTypes.put("mp4a.40.5", "audio/mp4a-latm");
        _mimeTypes.put("mp4a.40.29", "audio/mp4a-latm");
        _mimeTypes.put("ec-3", "audio/eac3");
        _mimeTypes.put("ac-3", "audio/ac3");
        _mimeTypes.put("mlpa", "audio/true-hd");
        _mimeTypes.put("dtsc", "audio/vnd.dts");
        _mimeTypes.put("dtsh", "audio/vnd.dts.hd");
        _mimeTypes.put("dtse", "audio/vnd.dts");
        _mimeTypes.put("dtsl", "audio/vnd.dts.hd");

        // The maps are assigned to the final fields only after they are fully filled. The fields
        // expose the HashMaps themselves rather than copies.
        codecNames = _codecNames;
        codecIds = new TreeSet<>();
        mimeTypeIds = new TreeSet<>();
        mimeTypes = _mimeTypes;
    }
}
