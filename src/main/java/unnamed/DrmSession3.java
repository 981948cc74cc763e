package unnamed;

import android.os.Looper;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

/**
 * Hands out DRM sessions for a renderer's protected content (DrmSessionManager).
 */
public interface DrmSession3<T extends ExoMediaCrypto> {
    /** Whether this manager can open sessions for the given init data. */
    boolean handlesDrm(DrmInitData drmInitData);

    /** Opens (or shares) the session for the init data; its events run on the given looper. */
    DrmSession2<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData);

    void releaseSession(DrmSession2<T> session);
}
