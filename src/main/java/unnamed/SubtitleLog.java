/*
 * Routes tagged messages to android.util.Log through one println method, using the Log priority
 * numbers from 2 for verbose to 6 for error. Messages below logLevel are dropped with a result of
 * 0; otherwise the matching Log method's return value is passed back.
 */
package unnamed;

import android.util.Log;

import java.util.List;

public final class SubtitleLog {
    private static List<Object> listeners;

    /**
     * Starts at 2, the lowest priority used here, so every message is written unless this value is
     * raised. At 4, for example, debug calls write nothing and return 0.
     */
    private static int logLevel = 2;
    
    public static int verbose(String tag, String msg) {
        return println(2, tag, msg, null);
    }

    public static int debug(String tag, String msg) {
        return println(3, tag, msg, null);
    }
    public static int debugWithThrowable(String tag, String msg, Throwable th) {
        return println(3, tag, msg, th);
    }

    public static int info(String tag, String msg) {
        return println(4, tag, msg, null);
    }

    public static int error(String tag, String msg) {
        return println(6, tag, msg, null);
    }

    public static int errorWithThrowable(String tag, String msg, Throwable th) {
        return println(6, tag, msg, th);
    }

    public static int warn(String tag, String msg) {
        return println(5, tag, msg, null);
    }

    public static int warnWithThrowable(String tag, String msg, Throwable th) {
        return println(5, tag, msg, th);
    }

    private static int println(int level, String tag, String msg, Throwable thr) {
        List<Object> listeners = SubtitleLog.listeners;
        if (listeners != null) {
            // listeners are iterated but not notified
            for (Object listener : listeners) {
            }
        }
        if (level < logLevel) {
            return 0;
        }
        if (thr != null) {
            // A level outside 2 to 6 writes nothing and returns 0, with or without a throwable.
            return (level == 2) ? Log.v(tag, msg, thr) : (level == 3) ? Log.d(tag, msg, thr) : (level == 4) ? Log.i(tag, msg, thr) : (level == 5) ? Log.w(tag, msg, thr) : (level == 6) ? Log.e(tag, msg, thr) : 0;
        }
        return (level == 2) ? Log.v(tag, msg) : (level == 3) ? Log.d(tag, msg) : (level == 4) ? Log.i(tag, msg) : (level == 5) ? Log.w(tag, msg) : (level == 6) ? Log.e(tag, msg) : 0;
    }

}
