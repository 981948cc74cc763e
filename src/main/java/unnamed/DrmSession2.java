package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaCrypto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A DRM session a DrmSession3 hands out. States: 0 released, 1 error, 2 opening, 3 opened,
 * 4 keys loaded.
 */
public abstract class DrmSession2<T extends ExoMediaCrypto> {
    /** Told when a renewed licence takes over this session. */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** The crypto for decoders once the session is open, else null. */
    public abstract ExoMediaCrypto getMediaCrypto();

    public abstract int getState();

    /** The state for content with the given key id: 4 once any session holds that key. */
    public abstract int getState(byte[] keyId);

    /** Why the session failed, or null. */
    public abstract SessionFailure getError();

    /** The crypto a decoder may be configured with; below API 23 a decoder cannot switch it. */
    public ExoMediaCrypto getCodecMediaCrypto() {
        return getMediaCrypto();
    }

    public interface Listener {
        void onSessionRenewed() throws SessionFailure;
    }

    /** Why a DRM session could not be opened or lost its keys. */
    public static final class SessionFailure extends Exception {
        public SessionFailure(Throwable cause) {
            super(cause);
        }
    }
}
