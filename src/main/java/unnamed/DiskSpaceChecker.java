package unnamed;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.File;

public final class DiskSpaceChecker {

    static DownloaderPlugin pluginConfig;

    /**
     * The exception message that marks an out of disk space error.
     */
    static String errorMessage = "NOT_ENOUGH_DISK_SPACE_MESSAGE";

    /**
     * Returns false for null. Otherwise true when the message equals errorMessage, or, on API 21
     * and above, when the direct cause is an ErrnoException with ENOSPC. Deeper causes are not
     * inspected.
     */
    static boolean isOutOfSpace(Exception exception) {
        if (exception == null) {
            return false;
        }
        if (exception.getMessage() != null
                && exception.getMessage().equals(errorMessage)) {
            // Legacy/custom flag
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // New API since Lollipop
            final Throwable cause = exception.getCause();

            return cause != null
                    && cause instanceof ErrnoException
                    && ((ErrnoException) cause).errno == OsConstants.ENOSPC;
        } else {
            return false;
        }
    }

    /**
     * Check the available storage is still enough to continue downloading.
     *
     * @param baseFile base local file to check the space available on.
     * @return false if not enough space is available, true otherwise (also if the check failed).
     */
    public static boolean hasEnoughDiskSpace(File baseFile) {
        // Every exception is logged and the method then returns true. That includes the
        // RuntimeException for a missing plugin and a walk that finds no existing ancestor and
        // reaches a null parent.
        try {
            // When this is null no check is made and the result is true.
            if (Environment.getExternalStorageDirectory() != null) {
                // Walk up to the nearest existing directory
                File targetFolder = baseFile;
                // StatFs needs an existing path, so the walk climbs until it reaches a folder that
                // exists.
                while (!targetFolder.exists()) {
                    targetFolder = targetFolder.getParentFile();
                }

                StatFs stat = new StatFs(targetFolder.getAbsolutePath());
                final long availableBytes, totalBytes;
                // Below API 18, block counts are multiplied by block size. The long cast keeps the
                // product from overflowing int.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    availableBytes = stat.getAvailableBytes();
                    totalBytes = stat.getTotalBytes();
                } else {
                    availableBytes = ((long) stat.getAvailableBlocks()) * stat.getBlockSize();
                    totalBytes = ((long) stat.getBlockCount()) * stat.getBlockSize();
                }

                if (pluginConfig == null) {
                    SubtitleLog.error("DiskSpace", "Downloader Plugin is not registered! " +
                            "Please call PlayerSDK.register(new DownloaderPlugin()) before you initialize the SDK");

                    throw new RuntimeException("Downloader Plugin is not registered! " +
                            "Please call PlayerSDK.register(new DownloaderPlugin()) before you initialize the SDK");
                }

                // Require the configured percentage of the total space or the configured maximum, whichever is smaller
                long threshold = totalBytes / 100 * pluginConfig.chunkCount;
                // Example: 10,000,000,000 total bytes with chunkCount 5 gives 100,000,000 × 5 =
                // 500,000,000. A maxCacheSize of 200,000,000 lowers the threshold to 200,000,000.
                // Dividing first drops up to 99 bytes of the total.
                threshold = Math.min(threshold, pluginConfig.maxCacheSize);
                if (availableBytes < threshold) {
                    SubtitleLog.warn("DiskSpace", "Not enough disk space to start downloads ("
                            + TextFormat.formatBytes(availableBytes) + "/" + TextFormat.formatBytes(threshold) + ")");
                    return false;
                }
            }
        } catch (Exception exception) {
            SubtitleLog.errorWithThrowable("DiskSpace", "Error while checking available" +
                    " disk space: " + exception.getMessage(), exception);
        }
        return true;
    }

}
