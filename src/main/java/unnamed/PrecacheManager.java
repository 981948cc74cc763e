package unnamed;

public final class PrecacheManager {
	
    private final Logger logger;
    private final CastOptions options;
    private final SessionManager manager;
    private final PrecacheStorage storage;
    
    /**
     * All three collaborators are stored as given; this constructor does not check them for null.
     */
    public PrecacheManager(CastOptions castOptions, SessionManager sessionManager, PrecacheStorage precacheStorage) {
        // Log output from this class is tagged with its class name.
        this.logger = new Logger("PrecacheManager", (byte) 0);
        this.options = castOptions;
        this.manager = sessionManager;
        this.storage = precacheStorage;
    }

}
