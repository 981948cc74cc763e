/*
 * Shared constant values plus small validation and description helpers for integer codes: content
 * types, switch reasons and reason bit flags. Most fields are final objects created at class load,
 * while sharedStats is a mutable static.
 */
package unnamed;

import android.graphics.Point;

import java.util.UUID;

public final class Constants {
    public static final Point ZERO_POINT = new Point(0, 0);
    public static final Point MAX_POINT = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);

    /**
     * Each UUID is built from its most significant and least significant 64-bit halves.
     */
    public static final UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
    public static final UUID PLAYREADY_UUID = new UUID(-7348484286925749626L, -6083546864340672619L);

    /**
     * Not final, so any code can replace this shared instance for every reader.
     */
    public static BufferConfiguration sharedStats = new BufferConfiguration();
    public static final LiveConfiguration DEFAULT_LIVE_CONFIGURATION = new LiveConfiguration();
    public static final NetworkConfiguration DEFAULT_NETWORK_CONFIGURATION = new NetworkConfiguration();
    public static final TrickplayConfiguration DEFAULT_OPTIONS = new TrickplayConfiguration();
    public static final IndexTriple DEFAULT_INDEX = new IndexTriple.Builder().build();

    public static final IndexTriple UNSET_INDEX;
    public static final IndexTriple FALLBACK_INDEX;

    static {
        // UNSET_INDEX sets all three indices to -1, while FALLBACK_INDEX is the very same object
        // as DEFAULT_INDEX, so identity checks cannot tell them apart.
        IndexTriple.Builder builder = new IndexTriple.Builder();
        builder.unitIndex = -1;
        builder.trackIndex = -1;
        builder.groupIndex = -1;
        UNSET_INDEX = builder.build();
        FALLBACK_INDEX = DEFAULT_INDEX;
    }

    public static void checkContentType(int contentType) {
        // Accepts exactly -1, 0, 1, 2 and 3; any other value, including 4, throws.
        if (contentType != -1 && contentType != 0 && contentType != 2 && contentType != 3 && contentType != 1) {
            throw new IllegalArgumentException("Unknown content type: '" + contentType + "'. Please use one of SdkConsts.CONTENT_TYPE_UNKNOWN, SdkConsts.CONTENT_TYPE_DASH, SdkConsts.CONTENT_TYPE_HLS, SdkConsts.CONTENT_TYPE_SMOOTHSTREAMING, or SdkConsts.CONTENT_TYPE_MP4");
        }
    }

    public static String describeSwitchReason(int r) {
        switch (r) {
            case 0:
                return "Unspecified";
            case 1:
                return "Initial";
            case 2:
                return "Manual";
            case 3:
            // Codes 3 and 4 share one label, so the text cannot distinguish them.
            case 4:
                return "Adaptive";
            default:
                return "Custom[" + r + "]";
        }
    }

    public static String describeReasonFlags(int flags) {
        // Each set bit appends its tag in the order 2, 8, 4, 16. For flags 10 the result is
        // "Reason [10] [Blacklisted] [Exceed max pixels]". Bit 1 and bits above 16 add nothing.
        String str = "Reason [" + flags + "]";
        if ((flags & 2) == 2) {
            str = str + " [Blacklisted]";
        }
        if ((flags & 8) == 8) {
            str = str + " [Exceed max pixels]";
        }
        if ((flags & 4) == 4) {
            str = str + " [HD not permitted]";
        }
        if ((flags & 16) == 16) {
            return str + " [No codec]";
        }
        return str;
    }

    public static String describeContentType(int contentType) {
        switch (contentType) {
            case 0:
                return "Video";
            case 1:
                return "Audio";
            case 2:
                return "Text";
            case 3:
                return "Other";
            case 4:
                return "Thumbnail";
            default:
                return "Custom[" + contentType + "]";
        }
    }
}
