package unnamed;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/**
 * The platform MediaDrm of one DRM scheme, with the scheme's UUID.
 */
public final class MediaDrmHolder {
    public final UUID uuid;
    public final MediaDrm mediaDrm;

    private MediaDrmHolder(UUID uuid, MediaDrm mediaDrm) {
        this.uuid = uuid;
        this.mediaDrm = mediaDrm;
    }

    /** Throws UnsupportedSchemeException if the device has no such scheme, SessionException (code 2) on any other failure. */
    public static MediaDrmHolder create(UUID uuid) throws UnsupportedSchemeException, SessionException {
        try {
            return new MediaDrmHolder(uuid, new MediaDrm(uuid));
        } catch (UnsupportedSchemeException e) {
            throw e;
        } catch (Exception e) {
            throw new SessionException(2, e);
        }
    }

    public String getPropertyString(String name) {
        return mediaDrm.getPropertyString(name);
    }
}
