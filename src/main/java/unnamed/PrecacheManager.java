/*
 * Holds the Cast options, session manager and storage object passed in at construction, plus a
 * logger tagged "PrecacheManager". These fields are set once, and nothing shown here reads them.
 */
package unnamed;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.cast.internal.zzf;

public final class PrecacheManager {
	
    private final Logger logger;
    private final CastOptions options;
    private final SessionManager manager;
    private final zzf storage;
    
    public PrecacheManager(CastOptions castOptions, SessionManager sessionManager, zzf precacheStorage) {
        this.logger = new Logger("PrecacheManager");
        this.options = castOptions;
        this.manager = sessionManager;
        this.storage = precacheStorage;
    }

}
