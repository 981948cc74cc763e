/*
 * Single shared function from a Download to its getTotalBytes value. DownloadNotificationFactory
 * sums it over unfinished downloads as the numerator of its progress.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TotalSizeSelector extends Lambda implements Function1 {
    public final static TotalSizeSelector INSTANCE = new TotalSizeSelector();

    TotalSizeSelector() {
        super(1);
    }

    @Override
    public final Object invoke(final Object item) {
        Download download = (Download) item;
        Intrinsics.checkExpressionValueIsNotNull(download, "it");
        return download.getTotalBytes();
    }
}
