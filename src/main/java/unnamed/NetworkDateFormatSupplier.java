/*
 * Creates the formatter for server timestamps: date, a literal T, time with milliseconds, then a
 * zone field, in US locale. DateUtilsKt parses with it after turning "Z" into "+00:00".
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NetworkDateFormatSupplier extends Lambda implements Function0 {
    public final static NetworkDateFormatSupplier INSTANCE = new NetworkDateFormatSupplier();

    NetworkDateFormatSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSSZZZ", Locale.US);
    }
}
