package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class NetworkDateFormatSupplier extends eln implements elc {
    public final static NetworkDateFormatSupplier INSTANCE = new NetworkDateFormatSupplier();

    NetworkDateFormatSupplier() {
        super(0);
    }

    @Override
    public final Object a() {
        // Millisecond precision plus a zone offset. Locale.US keeps parsing independent of the
        // device locale.
        return new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSSZZZ", Locale.US);
    }
}
