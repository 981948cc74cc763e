/*
 * Holds one process-wide LocationHelper built from the application context and the system location
 * service. It reports the last known fix for a provider and yields null when the provider is off
 * or the lookup throws. A LocationCache instance holds timing values for location checks.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

final class LocationHelper {
    private static LocationHelper instance;

    final Context context;
    private final LocationManager locationManager;
    final LocationCache cache = new LocationCache();

    /**
     * Only the first call creates the instance; later calls ignore their context. Using the
     * application context keeps the helper from holding on to an activity.
     */
    static LocationHelper getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new LocationHelper(appContext, (LocationManager) appContext.getSystemService("location"));
        }
        return instance;
    }

    private LocationHelper(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /**
     * Catches every exception, including the SecurityException thrown without location permission.
     * Null therefore covers a disabled provider, no stored fix, and a failed call alike.
     */
    Location getLastKnownLocation(String provider) {
        try {
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * All fields start at 0 and false; nothing in this class sets them.
     */
    static final class LocationCache {
        long expiryTime;
        long startTime;
        long duration;
        long lastFixTime;
        long lastCheckTime;
        boolean valid;

        LocationCache() {
        }
    }
}
