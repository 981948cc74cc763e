/*
 * Keeps one session manager reference, fixed at construction and never read here.
 */
package unnamed;

public final class SessionManagerHolder {
	
	private final SessionManager manager;

    public SessionManagerHolder(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

}
