/*
 * Creates a ShareReportFragment with an empty argument Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class ShareReportFragmentFactory {
    private final Bundle args = new Bundle();

    public ShareReportFragmentFactory() {

    }

    public final ShareReportFragment create() {
        final var fragment = new ShareReportFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
