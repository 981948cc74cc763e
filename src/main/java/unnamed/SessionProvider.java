/*
 * Base class that pairs an application context and a category string with a binder stub. Through
 * that stub a remote caller can ask this provider to create a session, check whether sessions are
 * recoverable and read the category. Subclasses supply createSession and isSessionRecoverable, and
 * the inner stub forwards each remote call to those methods or to getCategory.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;

public abstract class SessionProvider {

    private final ProviderStub binder;

    private final Context context;

    private final String category;

    protected SessionProvider(Context context, String category) {
        this.binder = new ProviderStub((byte)0);
        // Only the application context is stored, so any context passed in is reduced to the
        // process-wide one.
        this.context = Checks.checkNotNull(context).getApplicationContext();
        this.category = Checks.checkNotNull(category);
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getCategory() {
        return this.category;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public abstract Session createSession(String sessionId);

    public abstract boolean isSessionRecoverable();

    // Exposes this provider to the remote framework over binder.
    final class ProviderStub extends SessionProviderStub {

        private ProviderStub() {
        }

        @Override
        public final RemoteObject createSessionRemote(String sessionId) {
            // When the subclass returns a null session, the remote caller gets null instead of a
            // remote object.
            Session session = createSession(sessionId);
            if(session != null) {
                return session.getRemoteObject();
            } else {
                return null;
            }
        }

        @Override
        public final boolean isSessionRecoverableRemote() {
            return isSessionRecoverable();
        }

        @Override
        public final String getCategoryRemote() {
            return getCategory();
        }

        ProviderStub(byte marker) {
            this();
        }
    }
}
