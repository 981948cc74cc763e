package unnamed;

import kotlin.jvm.internal.Intrinsics;

final class TotalSizeSelector extends eln implements eld {
    public final static TotalSizeSelector INSTANCE = new TotalSizeSelector();

    TotalSizeSelector() {
        super(1);
    }

    @Override
    public final Object a(final Object item) {
        Download download = (Download) item;
        Intrinsics.checkExpressionValueIsNotNull(download, "it");
        // Selector used for summing: each download's total byte count.
        return download.getTotalBytes();
    }
}
