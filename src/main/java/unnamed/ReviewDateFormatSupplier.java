package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class ReviewDateFormatSupplier extends eln implements elc {
    public final static ReviewDateFormatSupplier INSTANCE = new ReviewDateFormatSupplier();

    ReviewDateFormatSupplier() {
        super(0);
    }

    @Override
    public final Object a() {
        // Abbreviated month name under Locale.US, so the text does not follow the device language.
        return new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    }
}
