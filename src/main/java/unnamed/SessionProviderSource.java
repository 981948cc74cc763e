package unnamed;

import android.content.Context;

import java.util.List;

public interface SessionProviderSource {
	
	/**
	 * Options and the provider list are both built from the application context.
	 */
	CastOptions getOptions(Context applicationContext);
	List<SessionProvider> getSessionProviders(Context applicationContext);

}
