package unnamed;

import android.net.Uri;

/**
 * String form of a URI as DownloadChunk compares it with a base URL.
 */
final class UriUtils {
    private UriUtils() {
    }

    /** The URI's full string, or null for a null URI. */
    static String asString(Uri uri) {
        return uri == null ? null : uri.toString();
    }
}
