/*
 * Adds nothing to RemoteMediaClient.ProgressListener; it only gives that listener a local name.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public interface MediaCastListener extends RemoteMediaClient.ProgressListener {

}
