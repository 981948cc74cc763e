package unnamed;

import android.content.Context;

import com.branovex.LicenseLoader;

/**
 * The LicenseLoader PlayerSDK.initialize creates for the calling context.
 */
public final class AndroidLicenseLoader implements LicenseLoader {
    private final Context context;

    public AndroidLicenseLoader(Context context) {
        this.context = context;
    }
}
