package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Path helpers TrackDownload uses to find the path a manifest URI and a media URI share.
 */
final class UriUtil {
    private UriUtil() {
    }

    /**
     * The same URI with its last path segment removed (query and fragment kept); a URI without path
     * segments is returned as is. Example: http://h/a/b/m.mpd gives http://h/a/b.
     */
    static Uri removeLastSegment(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon().path(null);
        for (int i = 0; i < segments.size() - 1; i++) {
            builder.appendPath(segments.get(i));
        }
        return builder.build();
    }
}
