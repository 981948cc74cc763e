/*
 * Stand-in for the Cast framework's SessionManager (play-services-cast-framework 18.1.0), which
 * CastContext's stand-in hands out: with no Cast device found there is never a session, so there
 * is no current session, ending one does nothing and the listeners it keeps are never called.
 * Only the members the app calls.
 */
package com.google.android.gms.cast.framework;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionManager {
    private final List<SessionManagerListener<? extends Session>> listeners = new CopyOnWriteArrayList<>();

    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        return null;
    }

    public void endCurrentSession(boolean stopCasting) {
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) throws NullPointerException {
        if (listener == null) {
            throw new NullPointerException("SessionManagerListener can't be null");
        }
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.remove(listener);
    }
}
