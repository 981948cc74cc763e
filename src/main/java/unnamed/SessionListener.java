/*
 * Callback contract for the lifecycle of a session of type T: starting, started or failed to
 * start, suspended, resuming, resumed or failed to resume, ending and ended.
 */
package unnamed;

import com.google.android.gms.cast.framework.Session;

public interface SessionListener<T extends Session> {
	
	void onSessionEnded(T cast, int statusCode);
	void onSessionEnding(T cast);
	void onSessionResumeFailed(T cast, int statusCode);
	void onSessionResumed(T cast, boolean wasSuspended);
	void onSessionResuming(T cast, String sessionId);
	void onSessionStartFailed(T cast, int statusCode);
	void onSessionStarted(T cast, String sessionId);
	void onSessionStarting(T cast);
	void onSessionSuspended(T cast, int reason);

}
