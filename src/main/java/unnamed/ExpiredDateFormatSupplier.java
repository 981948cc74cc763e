package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class ExpiredDateFormatSupplier extends eln implements elc {
    public final static ExpiredDateFormatSupplier INSTANCE = new ExpiredDateFormatSupplier();

    ExpiredDateFormatSupplier() {
        super(0);
    }

    @Override
    public final Object a() {
        // Two-digit month/day/year. Locale.US keeps the output independent of the device locale.
        return new SimpleDateFormat("MM/dd/yy", Locale.US);
    }
}
