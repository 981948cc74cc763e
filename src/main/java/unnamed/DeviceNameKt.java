/*
 * Builds a display name for the device from Build.MODEL and Build.MANUFACTURER, without repeating
 * the maker when the model already starts with it.
 */
package unnamed;

import android.os.Build;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceNameKt {
    public final static String getDeviceName() {
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkExpressionValueIsNotNull(model, "model");
        Intrinsics.checkExpressionValueIsNotNull(manufacturer, "manufacturer");
        // The prefix check is case-sensitive, and upper-casing uses the default locale. Model "abc
        // 5" with maker "abc" gives "ABC 5"; model "x9" with maker "abc" gives "ABC x9".
        if(StringsKt.startsWith(model, manufacturer, false)) {
            model = model.toUpperCase();
            Intrinsics.checkExpressionValueIsNotNull(model, "(this as java.lang.String).toUpperCase()");
        }
        else {
            manufacturer = manufacturer.toUpperCase();
            Intrinsics.checkExpressionValueIsNotNull(manufacturer, "(this as java.lang.String).toUpperCase()");
            model = manufacturer + " " + model;
        }

        return model;
    }
}
