package unnamed;

import android.net.Uri;

/**
 * Where an offline copy of a remote resource lives below the offline root: the resource's path.
 */
final class CachePaths {
    private CachePaths() {
    }

    static String fromUri(Uri uri) {
        String path = uri.getPath();
        return path == null ? "" : path;
    }
}
