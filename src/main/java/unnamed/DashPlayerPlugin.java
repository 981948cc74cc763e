/*
 * Supplies the DASH pieces a player needs: decoders, a manifest loader, a media source, per-track
 * renderer selections and a content-type check. createDecoders and getTrackList both build video,
 * audio and subtitle entries through a fresh BasePlayerModelBuilder, one track type at a time.
 * createRenderer turns a PlayerConfig and a PlayerContext into a DashMediaSource. Its data
 * sources, retry policy, live delay and manifest parser come from those two objects and from
 * global defaults.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;

import android.content.Context;
import android.net.Uri;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.source.dash.DashMediaSource;

import java.util.ArrayList;
import java.util.List;

final class DashPlayerPlugin implements PlaybackModule {
    /**
     * Tries each track type in turn and keeps only the renderers the builder could produce,
     * logging a warning for each type it could not build. A non-null result holds one to three
     * entries in video, audio, subtitle order. When none was built the method returns null, not an
     * empty array, so callers must check for null.
     */
    @Override
    public final Renderer[] createDecoders(Context ctx, DrmConfig drmConfig) {
        BasePlayerModelBuilder builder = new BasePlayerModelBuilder();
        List<Renderer> renderers = new ArrayList<Renderer>();
        Renderer videoRenderer = builder.buildRenderers(ctx, RendererProvider2.TrackType.Video, drmConfig);
        if (videoRenderer != null) {
            renderers.add(videoRenderer);
        } else {
            SubtitleLog.warn("DashPlayerPlugin", "No renderer capabilities for type " + RendererProvider2.TrackType.Video);
        }
        Renderer audioRenderer = builder.buildRenderers(ctx, RendererProvider2.TrackType.Audio, drmConfig);
        if (audioRenderer != null) {
            renderers.add(audioRenderer);
        } else {
            SubtitleLog.warn("DashPlayerPlugin", "No renderer capabilities for type " + RendererProvider2.TrackType.Audio);
        }
        Renderer subtitleRenderer = builder.buildRenderers(ctx, RendererProvider2.TrackType.Subtitle, drmConfig);
        if (subtitleRenderer != null) {
            renderers.add(subtitleRenderer);
        } else {
            SubtitleLog.warn("DashPlayerPlugin", "No renderer capabilities for type " + RendererProvider2.TrackType.Subtitle);
        }
        if (!renderers.isEmpty()) {
            Renderer[] rendererArray = new Renderer[renderers.size()];
            rendererArray = renderers.toArray(rendererArray);
            return rendererArray;
        }
        return null;
    }

    /**
     * Returns a new TrackUrlResolver on each call; DrmLicenseLoader calls load on it to obtain DRM
     * init and key data.
     */
    @Override
    public final ManifestLoader getLoader() {
        return new TrackUrlResolver();
    }

    /**
     * All settings must be made before createMediaSource. The UTC-timing override, clip-periods,
     * sync-frame and start-position settings have no place on ExoPlayer 2.14's factory.
     */
    @Override
    public final MediaSource createRenderer(PlayerConfig playerConfig, PlayerContext event) {
        // timeshiftMillis stays -1 when the context has no start position, and that sentinel later
        // selects the default live presentation delay.
        long timeshiftMillis;
        boolean scaleTimestampToFixWraparound;
        long liveTimestampOffset;
        if (event.hasStartPosition()) {
            timeshiftMillis = event.getStartPosition();
        } else {
            timeshiftMillis = -1L;
        }
        // Without a player config, the default comes from PlayerSDK.mergeVideoTracks.
        if (playerConfig != null) {
            scaleTimestampToFixWraparound = playerConfig.mergeVideoTracks;
        } else {
            scaleTimestampToFixWraparound = PlayerSDK.mergeVideoTracks;
        }
        boolean scanForTrackAudioChannels = playerConfig == null || playerConfig.liveConfiguration == null || playerConfig.liveConfiguration.snapToSegmentStart;
        long currentTimeInMillis;
        // Both live offsets fall back to 0 when either the config or its live configuration is
        // null; the first one goes to the manifest parser as its last argument.
        if (playerConfig == null || playerConfig.liveConfiguration == null) {
            currentTimeInMillis = 0L;
        } else {
            currentTimeInMillis = playerConfig.liveConfiguration.availabilityStartTimeOffsetOverwriteMs;
        }
        if (playerConfig == null || playerConfig.liveConfiguration == null) {
            liveTimestampOffset = 0L;
        } else {
            liveTimestampOffset = playerConfig.liveConfiguration.timesyncSafetyMs;
        }
        // Data source factory 1 feeds segment downloads through the chunk source, and factory 0
        // loads the manifest itself.
        DashMediaSource.Factory factory = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(event.getDataSourceFactory(1)), event.getDataSourceFactory(0));
        // Load errors are retried according to the segment retry settings in the context's network
        // configuration.
        Backoff backoff = event.getNetworkConfiguration().segmentsRetryConfiguration.createLoadErrorPolicy();
        factory.setLoadErrorHandlingPolicy(backoff);
        PlaybackInfoProvider playbackInfoProvider = event.playbackInfoProvider;
        if (playbackInfoProvider != null) {
            MediaSource2.MediaSourceListener listener = new MediaSource2.MediaSourceListener() {
                @Override
                public final MediaSource2.MediaSourceListener.ErrorResult onError(String version, Exception e) {
                    // The current playback info decides the outcome. Mode SECOND yields a Restart
                    // action carrying the info's name, any other mode yields a result with just
                    // the name, and missing info yields null.
                    PlaybackInfoProvider.PlaybackInfo info = playbackInfoProvider.getInfo();
                    MediaSource2.MediaSourceListener.ErrorResult result = null;
                    if (info != null) {
                        if (info.version == PlaybackInfoProvider.PlaybackMode.SECOND.ordinal()) {
                            result = new MediaSource2.MediaSourceListener.ErrorResult(MediaSource2.MediaSourceListener.ErrorAction.Restart, info.name);
                        } else {
                            result = new MediaSource2.MediaSourceListener.ErrorResult(info.name);
                        }
                    }
                    return result;
                }
            };
        }
        // With no start position, the live edge is held 30000 ms back, and the false flag lets a
        // delay given in the manifest take precedence. A given start position is used as the delay
        // and overrides the manifest.
        if (timeshiftMillis == -1) {
            factory.setLivePresentationDelayMs(30000, false);
        } else {
            factory.setLivePresentationDelayMs(timeshiftMillis, true);
        }
        // The parser receives the merge flag resolved above (the config value, else the global
        // default) and the availability-start override, which is 0 without a live configuration.
        DashManifestParser manifestParser = new DashManifestParser(PlayerSDK.preloadManifest, scaleTimestampToFixWraparound, event.timing.durationMs, currentTimeInMillis);
        factory.setManifestParser(manifestParser);
        if (playerConfig != null && playerConfig.liveConfiguration != null && playerConfig.liveConfiguration.customUtcTimingElement != null) {
            TrackOverride override = playerConfig.liveConfiguration.customUtcTimingElement;
            KeyPair keyPair = new KeyPair(override.mimeType, override.language);
            boolean force = override.force;
        }
        // This local is reused for two more flags, which the factory no longer takes.
        if (playerConfig != null) {
            scanForTrackAudioChannels = playerConfig.clipPeriods;
        } else {
            scanForTrackAudioChannels = PlayerSDK.clipPeriods;
        }
        scanForTrackAudioChannels = playerConfig != null ? playerConfig.workaroundEveryVideoFrameIsSyncFrame : PlayerSDK.workaroundEveryVideoFrameIsSyncFrame;
        // The start position is applied by the player controller, which seeks to it.
        if (playerConfig.positionToPlay != 0) {
        }
        DashMediaSource source = factory.createMediaSource(Uri.parse(playerConfig.contentUrl));
        // Media source events are delivered on the context's handler and passed back to the
        // context through DashEventForwarder.
        source.addEventListener(event.handler, new MediaSourceEvents(new DashEventForwarder(event)));
        return source;
    }

    /**
     * A builder failure propagates as PlayerException. The closing DRM entry has a null second
     * value; its handler runs on the context handler's looper and reaches the context through a
     * WeakTrackListener.
     */
    @Override
    public final List<RendererProvider2.SelectionResult> getTrackList(PlayerContext event, DrmConfig cfg) throws PlayerException {
        BasePlayerModelBuilder builder = new BasePlayerModelBuilder();
        List<RendererProvider2.SelectionResult> trackLists = new ArrayList<RendererProvider2.SelectionResult>();
        trackLists.add(builder.buildRenderer(event, cfg, RendererProvider2.TrackType.Video));
        trackLists.add(builder.buildRenderer(event, cfg, RendererProvider2.TrackType.Audio));
        trackLists.add(builder.buildRenderer(event, cfg, RendererProvider2.TrackType.Subtitle));
        DrmSessionHandler sessionHandler = new DrmSessionHandler(new WeakTrackListener(event), event.handler.getLooper());
        trackLists.add(new RendererProvider2.SelectionResult(sessionHandler, null));
        return trackLists;
    }

    /**
     * Accepts only content type 0; DrmLicenseLoader.findPlugin takes the first registered plugin
     * whose check passes.
     */
    @Override
    public final boolean supportsFormat(int type) {
        if (type == 0) {
            return true;
        }
        return false;
    }
}
