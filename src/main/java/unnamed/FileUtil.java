package unnamed;

import java.io.File;

/**
 * File helpers of the downloader.
 */
final class FileUtil {
    private FileUtil() {
    }

    /**
     * Deletes a file, or a folder with everything below it. A missing file is left alone. Returns
     * true when nothing of it is left.
     */
    static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
