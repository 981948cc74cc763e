/*
 * Decides whether Widevine can play a given audio or video track and supplies the DRM session
 * managers for it. One manager is shared by all tracks when the content names an asset ID or a
 * global flag forces it, unless the player has more than one track. Otherwise each call gets its
 * own manager.
 */
package unnamed;

import com.branovex.android.PlayerSDK;

final class WidevineTrackBuilder extends BaseRendererFactory {

    /**
     * Last manager created; later calls reuse it only in single-session mode.
     */
    DrmSession3 drmSession;

    WidevineTrackBuilder() {

    }

    @Override
    public final boolean isSupported(RendererProvider2.TrackType type, DrmConfig config) {
        // Text and other track types are never handled here.
        if (type == RendererProvider2.TrackType.Audio || type == RendererProvider2.TrackType.Video) {

            if (!DrmUtils.isSchemeSupported(DrmScheme.Widevine)) {
                // Widevine is not supported by the current device
                return false;
            }

            if (config == null) {
                // Currently no DrmConfig, we don't support it at the moment
                return false;
            }

            if (type == RendererProvider2.TrackType.Audio) {
                // Audio and video each need their own scheme in the config set to Widevine.
                return config.audioScheme == DrmScheme.Widevine;
            }
            else {
                return config.videoScheme == DrmScheme.Widevine;
            }
        }
        return false;
    }

    @Override
    public final boolean getOverlay() {
        return true;
    }

    @Override
    protected final DrmSession3 createDrmSessionManager(PlayerContext context, DrmConfig content, RendererProvider2.TrackType trackType) throws PlayerException {
        // Requires API level 18 before any session work.
        checkAndroidVersion(18);
        try {
            DrmRequest drmRequest = null;
            // A DrmConfig that is not a DrmRequest is still passed to the manager, but counts as
            // having no asset ID.
            if (content != null && content instanceof DrmRequest) {
                drmRequest = (DrmRequest) content;
            }

            // Later checks override earlier ones: an asset ID with a track count of 2 still ends
            // in multiple sessions.
            boolean useMultipleDrmSessions = true;
            if (drmRequest != null) {
                if (drmRequest.assetId != null && !drmRequest.assetId.isEmpty()) {
                    useMultipleDrmSessions = false;
                } else {
                    SubtitleLog.warn("WidevineTrackBuilder", "Please consider specifying the assetID also for Widevine playback. Only one Key request will be required in that case and you can mix multiple keys (SD/HD) in a representation set.");
                }
            }

            if (PlayerSDK.forceSingleDrmSession) {
                SubtitleLog.info("WidevineTrackBuilder", "Forcing single DRM session");
                useMultipleDrmSessions = false;
            }

            // Above a count of one, sessions are never shared
            if (context.getTrackCount() > 1) {
                useMultipleDrmSessions = true;
            }

            // In single mode the first manager is kept and returned on every later call; multiple
            // mode creates a fresh one each time and overwrites the field.
            if (useMultipleDrmSessions || drmSession == null) {
                if (!useMultipleDrmSessions) {
                    // A shared manager is created for TrackType.Other instead of the caller's
                    // type.
                    trackType = RendererProvider2.TrackType.Other;
                }
                drmSession = new DrmSessionManager(Constants.WIDEVINE_UUID, context, content, null, trackType);
                if (useMultipleDrmSessions) SubtitleLog.info("WidevineTrackBuilder", "Using multiple DRM Sessions. One for each track.");
                else SubtitleLog.info("WidevineTrackBuilder", "Using a single DRM Sessions for all tracks.");
            }
            return drmSession;
        }
        catch (SessionException e) {
            // Session failures become error severity with type 13, printed as UNSUPPORTED_DRM; the
            // message is null, so toString shows the cause's message.
            throw new PlayerException(2, 13, null, e);
        }
    }

}
