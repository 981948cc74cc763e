/*
 * Sets up HLS playback for format value 1 using ExoPlayer's HlsMediaSource. Renderers are
 * collected the same way as in the extractor module. The media source reads through
 * DataSourceSelector, which splits requests between two of the context's data source factories by
 * data type. No loader is offered, and the track list adds a fourth entry, a DRM session handler,
 * after video, audio and subtitle.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.util.ArrayList;
import java.util.List;

final class HlsRendererBuilder implements PlaybackModule {

    @Override
    public boolean supportsFormat(int format) {
        return format == 1;
    }

    /**
     * Collects renderers in the order video, audio, subtitle; null ones are logged and dropped,
     * and null is returned when none remain.
     */
    @Override
    public Renderer[] createDecoders(Context context, DrmConfig drmConfig) {
        final BasePlayerModelBuilder builder = new BasePlayerModelBuilder();
        final List<Renderer> renderers = new ArrayList<>();

        Renderer renderer = builder.buildRenderers(context, RendererProvider2.TrackType.Video, drmConfig);
        if (renderer != null) {
            renderers.add(renderer);
        } else {
            SubtitleLog.warn("ExtractorPlayerPlugin", "No renderer capabilities for type " + RendererProvider2.TrackType.Video);
        }

        renderer = builder.buildRenderers(context, RendererProvider2.TrackType.Audio, drmConfig);
        if (renderer != null) {
            renderers.add(renderer);
        } else {
            SubtitleLog.warn("ExtractorPlayerPlugin", "No renderer capabilities for type " + RendererProvider2.TrackType.Audio);
        }

        renderer = builder.buildRenderers(context, RendererProvider2.TrackType.Subtitle, drmConfig);
        if (renderer != null) {
            renderers.add(renderer);
        } else {
            SubtitleLog.warn("ExtractorPlayerPlugin", "No renderer capabilities for type " + RendererProvider2.TrackType.Subtitle);
        }

        Renderer[] decoders = !renderers.isEmpty() ? renderers.toArray(new Renderer[renderers.size()]) : null;
        return decoders;
    }

    /**
     * Returns null, so callers must check for a missing loader before using one.
     */
    @Override
    public PlaybackModule.ManifestLoader getLoader() {
        return null;
    }

    /**
     * The factory receives the default HLS extractor factory and the segment retry policy before
     * createMediaSource parses the content URL.
     */
    @Override
    public MediaSource createRenderer(PlayerConfig config, PlayerContext controller) {
        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(new DataSourceSelector(controller.getDataSourceFactory(0), controller.getDataSourceFactory(1)));
        HlsExtractorFactory extractorFactory = HlsExtractorFactory.DEFAULT;
        factory.setExtractorFactory(extractorFactory);
        Backoff manifestBackoff = controller.getNetworkConfiguration().manifestRetryConfiguration.createLoadErrorPolicy();
        Backoff segmentBackoff = controller.getNetworkConfiguration().segmentsRetryConfiguration.createLoadErrorPolicy();
        factory.setLoadErrorHandlingPolicy(segmentBackoff);
        int tailSegmentIndex = controller.liveConfig.hlsLiveTailSegmentIndex;
        long time = controller.isLiveStream() ? controller.liveConfig.liveEdgeLatencyMs : -9223372036854775807L;
        float coefficient = controller.liveConfig.hlsPlaylistUpdateTargetDurationCoefficient;
        boolean forceTargetDuration = controller.liveConfig.hlsForcePlaylistUpdateTargetDuration;
        // The start position is applied by the player controller, which seeks to it.
        if (config.positionToPlay != 0) {
            long startPositionUs = config.positionToPlay;
        }
        HlsMediaSource mediaSource = factory.createMediaSource(Uri.parse(config.contentUrl));
        // Source events are delivered on the context's handler and pass through MediaSourceEvents
        // to a DashEventForwarder bound to the controller.
        mediaSource.addEventListener(controller.handler, new MediaSourceEvents(new DashEventForwarder(controller)));
        return mediaSource;
    }

    @Override
    public List<RendererProvider2.SelectionResult> getTrackList(PlayerContext controller, DrmConfig drmConfig) throws PlayerException {
        BasePlayerModelBuilder types = new BasePlayerModelBuilder();
        List<RendererProvider2.SelectionResult> presenters = new ArrayList<>();
        presenters.add(types.buildRenderer(controller, drmConfig, RendererProvider2.TrackType.Video));
        presenters.add(types.buildRenderer(controller, drmConfig, RendererProvider2.TrackType.Audio));
        presenters.add(types.buildRenderer(controller, drmConfig, RendererProvider2.TrackType.Subtitle));
        // The extra entry pairs a DrmSessionHandler, fed through a WeakTrackListener and run on
        // the handler's looper, with null in the second slot. As a result the list always has four
        // entries.
        presenters.add(new RendererProvider2.SelectionResult(new DrmSessionHandler(new WeakTrackListener(controller), controller.handler.getLooper()), null));
        return presenters;
    }

    /**
     * Sends type 4 requests to the first factory and every other type to the second. For example,
     * createDataSource(4) uses the first factory and createDataSource(1) the second. Each call
     * creates a new DataSource.
     */
    final static class DataSourceSelector implements HlsDataSourceFactory {
        private final unnamed.DataSourceFactory firstSource;
        private final unnamed.DataSourceFactory secondSource;

        DataSourceSelector(unnamed.DataSourceFactory first, unnamed.DataSourceFactory second) {
            this.firstSource = first;
            this.secondSource = second;
        }

        @Override
        public DataSource createDataSource(int type) {
            return type == 4 ? firstSource.createDataSource() : secondSource.createDataSource();
        }
    }
}
