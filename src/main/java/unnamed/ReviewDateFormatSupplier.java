/*
 * Creates the abbreviated-month, day, four-digit-year formatter in US locale, so month names come
 * out in English. DateUtilsKt's reviewDateFormat holder builds it once.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReviewDateFormatSupplier extends Lambda implements Function0 {
    public final static ReviewDateFormatSupplier INSTANCE = new ReviewDateFormatSupplier();

    ReviewDateFormatSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    }
}
