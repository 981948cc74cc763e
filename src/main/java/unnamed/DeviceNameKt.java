package unnamed;

import android.os.Build;

public final class DeviceNameKt {
    public final static String getDeviceName() {
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        elm.a(model, "model");
        elm.a(manufacturer, "manufacturer");
        // When this check passes, only the model is upper-cased and returned. Otherwise the
        // upper-cased manufacturer is prefixed to the model with a space.
        if(ena.b(model, manufacturer, false)) {
            model = model.toUpperCase();
            elm.a(model, "(this as java.lang.String).toUpperCase()");
        }
        else {
            manufacturer = manufacturer.toUpperCase();
            elm.a(manufacturer, "(this as java.lang.String).toUpperCase()");
            model = manufacturer + " " + model;
        }

        return model;
    }
}
