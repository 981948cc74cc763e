package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Formats a duration for logs as seconds with milliseconds, e.g. "12.345s".
 */
final class DurationFormatter {
    private DurationFormatter() {
    }

    static String format(long duration, TimeUnit unit) {
        long ms = unit.toMillis(duration);
        return String.format(Locale.US, "%d.%03ds", ms / 1000L, Math.abs(ms % 1000L));
    }
}
