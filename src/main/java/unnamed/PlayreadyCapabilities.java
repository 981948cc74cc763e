/*
 * Renderer factory for the Playready DRM scheme. It accepts only audio and video tracks, and only
 * when the device supports the scheme and the DRM config names Playready for that track type; for
 * those it builds a Playready DrmSessionManager.
 */
package unnamed;

import com.google.android.exoplayer2.C;


final class PlayreadyCapabilities extends BaseRendererFactory {
    @Override
    public boolean isSupported(RendererProvider2.TrackType type, DrmConfig drmConfig) {
        if (type != RendererProvider2.TrackType.Audio && type != RendererProvider2.TrackType.Video)
            return false;

        if (!DrmUtils.isSchemeSupported(DrmScheme.Playready))
            return false;

        if (drmConfig == null)
            return false;

        if (type == RendererProvider2.TrackType.Audio)
            return drmConfig.audioScheme == DrmScheme.Playready;

        return drmConfig.videoScheme == DrmScheme.Playready;
    }

    /**
     * Checks the version first, then wraps any SessionException thrown while building the session
     * manager in a PlayerException.
     */
    @Override
    protected DrmSession3 createDrmSessionManager(PlayerContext playerContext, DrmConfig config, RendererProvider2.TrackType trackType) throws PlayerException {
        checkAndroidVersion(18);
        try {
            return new DrmSessionManager(C.PLAYREADY_UUID, playerContext, config, null, trackType);
        } catch (SessionException e) {
            throw new PlayerException(2, 13, null, e);
        }
    }

    @Override
    public boolean getOverlay() {
        return true;
    }
}
