/*
 * Creates a CastDeviceDialog whose arguments are this builder's Bundle; the same Bundle instance
 * goes to every dialog it builds.
 */
package unnamed;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class CastDeviceDialogBuilder {
    private final Bundle arguments = new Bundle();

    public CastDeviceDialogBuilder() {
    }

    @NotNull
    public final CastDeviceDialog build() {
        CastDeviceDialog fragment = new CastDeviceDialog();
        fragment.setArguments(arguments);
        return fragment;
    }
}
