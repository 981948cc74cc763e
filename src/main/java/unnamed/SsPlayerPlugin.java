/*
 * Smooth Streaming playback module. It builds video, audio and subtitle renderers and renderer
 * configs through BasePlayerModelBuilder and supplies ManifestTrackProvider as the manifest
 * loader. It also creates an SsMediaSource from the context's data sources, retry policy and live
 * presentation delay, and reports format support only for video type 2.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import java.util.ArrayList;
import java.util.List;

final class SsPlayerPlugin implements PlaybackModule {

    @Override
    public Renderer[] createDecoders(Context context, DrmConfig drmConfig) {

        BasePlayerModelBuilder rendererBuilder = new BasePlayerModelBuilder();
        List<Renderer> rendererList = new ArrayList<>();

        // A track type without a renderer is logged and skipped instead of failing, so playback
        // can go on with fewer track types.
        final Renderer videoRenderer = rendererBuilder.buildRenderers(context, RendererProvider2.TrackType.Video, drmConfig);
        if (videoRenderer != null) rendererList.add(videoRenderer);
        else SubtitleLog.warn("SsPlayerPlugin", "No renderer capabilities for type " + RendererProvider2.TrackType.Video);

        final Renderer audioRenderer = rendererBuilder.buildRenderers(context, RendererProvider2.TrackType.Audio, drmConfig);
        if (audioRenderer != null) rendererList.add(audioRenderer);
        else SubtitleLog.warn("SsPlayerPlugin", "No renderer capabilities for type " + RendererProvider2.TrackType.Audio);

        final Renderer subtitleRenderer = rendererBuilder.buildRenderers(context, RendererProvider2.TrackType.Subtitle, drmConfig);
        if (subtitleRenderer != null) rendererList.add(subtitleRenderer);
        else SubtitleLog.warn("SsPlayerPlugin", "No renderer capabilities for type " + RendererProvider2.TrackType.Subtitle);

        // Returns null, not an empty array, when none of the three types has a renderer.
        return !rendererList.isEmpty() ? rendererList.toArray(new Renderer[rendererList.size()]) : null;
    }

    @Override
    public ManifestLoader getLoader() {
        return new ManifestTrackProvider();
    }

    @Override
    public MediaSource createRenderer(PlayerConfig playerConfig, PlayerContext playerContext) {
        // Chunk loading and manifest loading use separate data source factories from the context,
        // chosen by the indices 1 and 0.
        SsMediaSource.Factory sourceFactory = new SsMediaSource.Factory(
                new DefaultSsChunkSource.Factory(playerContext.getDataSourceFactory(1)), playerContext.getDataSourceFactory(0));
        // Failed segment loads follow the retry settings from the context's network configuration.
        Backoff backoffPolicy = playerContext.getNetworkConfiguration().segmentsRetryConfiguration.createLoadErrorPolicy();
        sourceFactory.setLoadErrorHandlingPolicy(backoffPolicy);
        // The context's live presentation delay is passed to the source factory unchanged.
        long livePresentationDelay = playerContext.getLivePresentationDelay();
        sourceFactory.setLivePresentationDelayMs(livePresentationDelay);
        // The start position is applied by the player controller, which seeks to it.
        if (playerConfig.positionToPlay != 0L) {
            long positionToPlay = playerConfig.positionToPlay;
        }

        // The source is created from the config's content URL.
        final SsMediaSource mediaSource = sourceFactory.createMediaSource(Uri.parse(playerConfig.contentUrl));
        // Media source events are delivered on the context's event handler and passed on to a
        // DashEventForwarder for the same context.
        mediaSource.addEventListener(playerContext.eventHandler, new MediaSourceEvents(new DashEventForwarder(playerContext)));

        return mediaSource;
    }

    /**
     * Returns the video, audio and subtitle configs in that order, adding each builder result as
     * it is, without the null check createDecoders applies.
     */
    @Override
    public List<RendererProvider2.SelectionResult> getTrackList(PlayerContext playerController, DrmConfig drmConfig) throws PlayerException {
        BasePlayerModelBuilder rendererBuilder = new BasePlayerModelBuilder();
        List<RendererProvider2.SelectionResult> rendererList = new ArrayList<>();
        rendererList.add(rendererBuilder.buildRenderer(playerController, drmConfig, RendererProvider2.TrackType.Video));
        rendererList.add(rendererBuilder.buildRenderer(playerController, drmConfig, RendererProvider2.TrackType.Audio));
        rendererList.add(rendererBuilder.buildRenderer(playerController, drmConfig, RendererProvider2.TrackType.Subtitle));
        return rendererList;
    }

    @Override
    public boolean supportsFormat(int videoType) {
        return videoType == 2;
    }
}
