/*
 * Creates the month/day/two-digit-year formatter in US locale. DateUtilsKt's expiredDateFormat
 * holder builds it once, on first use.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ExpiredDateFormatSupplier extends Lambda implements Function0 {
    public final static ExpiredDateFormatSupplier INSTANCE = new ExpiredDateFormatSupplier();

    ExpiredDateFormatSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SimpleDateFormat("MM/dd/yy", Locale.US);
    }
}
