/*
 * Contract for supplying, from an application context, both the Cast options and the list of
 * session providers.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.SessionProvider;

public interface SessionProviderSource {
	
	CastOptions getOptions(Context applicationContext);
	List<SessionProvider> getSessionProviders(Context applicationContext);

}
