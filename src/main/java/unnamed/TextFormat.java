package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Formatting for the track-selection log lines: durations, byte counts and bitrates.
 */
final class TextFormat {
    private TextFormat() {
    }

    /** String.format, or null when the pattern and arguments don't fit. */
    static String format(Locale locale, String pattern, Object... args) {
        try {
            return String.format(locale, pattern, args);
        } catch (java.util.IllegalFormatException e) {
            return null;
        }
    }

    /** e.g. "12.345s". */
    static String formatDuration(long duration, TimeUnit unit) {
        return DurationFormatter.format(duration, unit);
    }

    /** e.g. "512 B", "1.50 KB", "3.25 MB". */
    static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.2f KB", bytes / 1024.0);
        }
        return String.format(Locale.ENGLISH, "%.2f MB", bytes / (1024.0 * 1024.0));
    }

    /** e.g. "800 bps", "1.50 Kbps", "3.00 Mbps". */
    static String formatBitrate(long bitsPerSecond) {
        if (bitsPerSecond < 1000) {
            return bitsPerSecond + " bps";
        }
        if (bitsPerSecond < 1000 * 1000) {
            return String.format(Locale.ENGLISH, "%.2f Kbps", bitsPerSecond / 1000.0);
        }
        return String.format(Locale.ENGLISH, "%.2f Mbps", bitsPerSecond / 1000000.0);
    }
}
