/*
 * Parses server timestamps to epoch milliseconds and turns them into display strings, and also
 * formats durations. Three SimpleDateFormat objects live in Lazy holders; each is filled by its
 * supplier on first use and then shared by every caller. The two date formatters call
 * parseNetworkDate first, so a timestamp that fails to parse is shown as time 0, not as an empty
 * string.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class DateUtilsKt {
    /**
     * Kotlin property references for the three formatter holders, each named with its getter
     * signature.
     */
    final static KProperty[] dateFormats;

    private final static Lazy networkDateFormat;
    private final static Lazy reviewDateFormat;
    private final static Lazy expiredDateFormat;

    public final static long parseNetworkDate(final String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        long time = 0;
        try {
            // Every "Z" in the text becomes "+00:00" before parsing with the network pattern. A
            // null result trips the check below and, like any parse error, leaves time at 0.
            Date parsed = ((SimpleDateFormat) DateUtilsKt.networkDateFormat.getValue()).parse(StringsKt.replace(date, "Z", "+00:00", false));
            Intrinsics.checkExpressionValueIsNotNull(parsed, "networkDateFormat.parse(\u2026e.replace(\"Z\", \"+00:00\"))");
            time = parsed.getTime();
        } catch(Exception e) {
        }

        return time;
    }

    public final static String formatReviewDate(final String date) {
        String formatted;
        Intrinsics.checkParameterIsNotNull(date, "date");
        try {
            // parseNetworkDate never throws, so this catch only sees errors from format. A bad
            // date reaches this line as 0 and is formatted, not replaced by "".
            formatted = ((SimpleDateFormat) DateUtilsKt.reviewDateFormat.getValue()).format(Long.valueOf(DateUtilsKt.parseNetworkDate(date)));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "reviewDateFormat.format(parseNetworkDate(date))");
        } catch(Exception e) {
            formatted = "";
        }

        return formatted;
    }

    public final static String formatExpiredDate(final String date) {
        String formatted;
        Intrinsics.checkParameterIsNotNull(date, "date");
        try {
            // Same flow as formatReviewDate, using the month/day/two-digit-year pattern.
            formatted = ((SimpleDateFormat) DateUtilsKt.expiredDateFormat.getValue()).format(Long.valueOf(DateUtilsKt.parseNetworkDate(date)));
            Intrinsics.checkExpressionValueIsNotNull(formatted, "expiredDateFormat.format(parseNetworkDate(date))");
        } catch(Exception e) {
            formatted = "";
        }

        return formatted;
    }

    /**
     * Example: 3725 gives hours 1, leaves 125, then minutes 2 and seconds 5, so "01:02:05". An
     * input of 65 has no hour part and gives "01:05". Any negative input gives "00:00".
     */
    public final static String formatDuration(int seconds) {
        String result;
        if(seconds < 0) {
            result = "00:00";
        }
        else {
            int hours = seconds / 3600;
            seconds -= hours * 3600;
            int minutes = seconds / 60;
            int remainingSeconds = seconds - 60 * minutes;
            String prefix = "";
            // The hour field appears only when it is nonzero and is padded to two digits. From 100
            // hours up it prints in full: 360000 gives "100:00:00".
            String text = hours > 0 ? hours < 10 ? prefix + "0" + hours + ":" : prefix + hours + ":" : prefix;
            text = minutes < 10 ? text + "0" + minutes + ":" : text + minutes + ":";
            result = remainingSeconds < 10 ? text + "0" + remainingSeconds : text + remainingSeconds;
        }

        return result;
    }

    public final static String formatMinutes(int seconds) {
        int minutes = seconds / 60;
        // Integer division floors. Anything from 0 to 119 seconds, and any negative value, reads
        // "1 min"; 150 gives 2, so "2 mins".
        String text = minutes <= 1 ? "1 min" : minutes + " mins";
        return text;
    }

    static {
        dateFormats = new KProperty[]{(KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DateUtilsKt.class, "app__prodRelease"), "networkDateFormat", "getNetworkDateFormat()Ljava/text/SimpleDateFormat;")), (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DateUtilsKt.class, "app__prodRelease"), "reviewDateFormat", "getReviewDateFormat()Ljava/text/SimpleDateFormat;")), (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(DateUtilsKt.class, "app__prodRelease"), "expiredDateFormat", "getExpiredDateFormat()Ljava/text/SimpleDateFormat;"))};
        // Only the holders are stored; each SimpleDateFormat is built the first time its getValue
        // runs.
        networkDateFormat = LazyKt.lazy((Function0) NetworkDateFormatSupplier.INSTANCE);
        reviewDateFormat = LazyKt.lazy((Function0) ReviewDateFormatSupplier.INSTANCE);
        expiredDateFormat = LazyKt.lazy((Function0) ExpiredDateFormatSupplier.INSTANCE);
    }
}
