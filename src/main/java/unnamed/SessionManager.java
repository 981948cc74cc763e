package unnamed;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

/**
 * A DRM session manager that also owns its MediaDrm: it loads and removes offline licences and is
 * released when the player goes away (DrmSessionManager).
 */
interface SessionManager<T extends ExoMediaCrypto> extends DrmSession3<T> {
    /** Fetches the licences for the video and audio init data and stores them offline. */
    void loadLicense(DrmInitData videoInitData, DrmInitData audioInitData)
            throws DeniedByServerException, NotProvisionedException, ResourceBusyException, LicenseException;

    /** Releases the stored offline licence of the configuration's offline id. */
    void removeLicense() throws DeniedByServerException, NotProvisionedException;

    void release();
}
