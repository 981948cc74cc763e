package unnamed;

import android.media.MediaCrypto;
import android.media.MediaCryptoException;

import com.google.android.exoplayer2.drm.ExoMediaCrypto;

import java.util.UUID;

/**
 * The crypto of one open DRM session: its scheme UUID and session id, and the platform MediaCrypto
 * decoders use. When a licence is renewed in a new session, the renewed session takes over the
 * MediaCrypto decoders already hold.
 */
public final class FrameworkMediaCrypto implements ExoMediaCrypto {
    public final UUID uuid;
    public final byte[] sessionId;
    public final boolean forceAllowInsecureDecoderComponents;
    private MediaCrypto mediaCrypto;

    public FrameworkMediaCrypto(UUID uuid, byte[] sessionId, boolean forceAllowInsecureDecoderComponents) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.forceAllowInsecureDecoderComponents = forceAllowInsecureDecoderComponents;
    }

    /** The MediaCrypto of this session, created on first use. */
    public synchronized MediaCrypto getMediaCrypto() throws MediaCryptoException {
        if (mediaCrypto == null) {
            mediaCrypto = new MediaCrypto(uuid, sessionId);
        }
        return mediaCrypto;
    }

    /** Moves a MediaCrypto in use over to this session. */
    public synchronized void takeOver(MediaCrypto crypto) throws MediaCryptoException {
        crypto.setMediaDrmSession(sessionId);
        mediaCrypto = crypto;
    }

    /** Forgets the MediaCrypto after another session took it over. */
    public synchronized void detach() {
        mediaCrypto = null;
    }
}
