/*
 * Single shared function from a Download to its getDownloadedBytes value.
 * DownloadNotificationFactory sums it over unfinished downloads as the divisor of its progress.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DownloadedSizeSelector extends Lambda implements Function1 {
    public final static DownloadedSizeSelector INSTANCE = new DownloadedSizeSelector();

    DownloadedSizeSelector() {
        super(1);
    }

    @Override
    public final Object invoke(final Object item) {
        Download download = (Download) item;
        Intrinsics.checkExpressionValueIsNotNull(download, "it");
        return download.getDownloadedBytes();
    }
}
