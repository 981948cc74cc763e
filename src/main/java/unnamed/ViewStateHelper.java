/*
 * Sets whether a view is enabled and dims it to half opacity when disabled, full opacity when
 * enabled.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * View state extension helpers
 */
public final class ViewStateHelper {
    public static final void setViewEnabled(View view, boolean enabled) {
        Intrinsics.checkParameterIsNotNull(view, "$this$setViewEnabled");
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1.0f : 0.5f);
    }
}
