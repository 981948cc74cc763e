/*
 * Declares no methods of its own; it only names SessionManagerListener as a local type.
 */
package unnamed;

import com.google.android.gms.cast.framework.SessionManagerListener;

public interface CastStateListener extends SessionManagerListener {

}
