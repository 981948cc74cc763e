package unnamed;

import java.util.Locale;

/**
 * Human-readable byte counts for the downloader's log lines.
 */
final class SizeFormat {
    private SizeFormat() {
    }

    /** Example: 1536 gives "1.5 KB", 500000000 gives "476.8 MB", 12 gives "12 B". */
    static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
