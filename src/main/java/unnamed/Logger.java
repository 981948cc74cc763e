/*
 * Static logging facade with entry points for errors, messages and typed named values. Each entry
 * point walks one shared static list of listeners, created empty at class load.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Logger {
    private static final List<Object> listeners = new ArrayList<>();

    public static void reportError(Throwable throwable) {
        for (Object listener : listeners) {
        }
    }

    public static void setValue(String str, String str2) {
        for (Object listener : listeners) {
        }
    }

    public static void log(String str, String str2) {
        for (Object listener : listeners) {
        }
    }

    public static void setValue(String str, int i) {
        for (Object listener : listeners) {
        }
    }

    public static void setValue(String str, double d) {
        for (Object listener : listeners) {
        }
    }

    public static void setValue(String str, boolean z) {
        for (Object listener : listeners) {
        }
    }
}
