package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaCrypto;

/**
 * A DRM session a DrmSession3 hands out: its crypto object once keys are loaded, or the failure
 * that ended it.
 */
public abstract class DrmSession2<T extends ExoMediaCrypto> {

    /** Why a DRM session could not be opened or lost its keys. */
    public static final class SessionFailure extends Exception {
        public SessionFailure(Throwable cause) {
            super(cause);
        }
    }
}
