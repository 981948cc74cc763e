package unnamed;

/**
 * Time conversions that keep the unset time (C.TIME_UNSET) unset.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    public static long toMillis(long timeUs) {
        return com.google.android.exoplayer2.C.usToMs(timeUs);
    }
}
