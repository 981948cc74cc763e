package unnamed;

import android.content.Context;

import com.drarafen.R;

/**
 * The configuration the app starts with, from its resources: the ids the outside SDKs it reports to
 * need before they can run.
 */
public final class DefaultConfigProvider {

    /** The app id the Facebook SDK reports app events under. */
    public String getFacebookAppId(Context context) {
        return context.getString(R.string.facebook_app_id);
    }
}
