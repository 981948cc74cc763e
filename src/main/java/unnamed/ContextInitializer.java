package unnamed;

import android.content.Context;

import com.facebook.FacebookSdk;

/**
 * Starts, with the application context and the app's configuration, the outside SDKs that must be
 * set up before anything reports to them.
 */
public final class ContextInitializer {

    private ContextInitializer() {
    }

    public static void start(Context context, DefaultConfigProvider config) {
        FacebookSdk.setApplicationId(config.getFacebookAppId(context));
        FacebookSdk.sdkInitialize(context);
    }
}
