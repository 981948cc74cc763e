/*
 * Connects extractor-based playback to the player for format value 3. It collects video, audio and
 * subtitle renderers, hands out a MediaProbe as its loader, and wraps the content URL in an
 * ExtractorMediaSource. createRenderer takes its data source factory, retry policy and event
 * handler from the PlayerContext, so that context must be set up before the call. Source events
 * pass through MediaSourceEvents into the inner LoadEventListener, which turns load errors into
 * PlayerExceptions for the context's listeners.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Assertions;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class ExtractorRendererBuilder implements PlaybackModule {

    private static final String LOGTAG = "ExtractorPlayerPlugin";

    @Override
    public boolean supportsFormat(int format) {
        return format == 3;
    }

    /**
     * Asks a new BasePlayerModelBuilder for one renderer per track type, in the order video,
     * audio, subtitle. A null result is logged and skipped, so the array can hold fewer than three
     * entries. For example, a device with no subtitle renderer gets [video, audio].
     */
    @Override
    public Renderer[] createDecoders(Context context, DrmConfig drmConfig) {
        final BasePlayerModelBuilder builder = new BasePlayerModelBuilder();
        final List<Renderer> renderers = new ArrayList<>();

        Renderer renderer = builder.buildRenderers(context, RendererProvider2.TrackType.Video, drmConfig);
        if (renderer != null) {
            renderers.add(renderer);
        } else {
            SubtitleLog.warn(LOGTAG, "No renderer capabilities for type " + RendererProvider2.TrackType.Video);
        }

        renderer = builder.buildRenderers(context, RendererProvider2.TrackType.Audio, drmConfig);
        if (renderer != null) {
            renderers.add(renderer);
        } else {
            SubtitleLog.warn(LOGTAG, "No renderer capabilities for type " + RendererProvider2.TrackType.Audio);
        }

        renderer = builder.buildRenderers(context, RendererProvider2.TrackType.Subtitle, drmConfig);
        if (renderer != null) {
            renderers.add(renderer);
        } else {
            SubtitleLog.warn(LOGTAG, "No renderer capabilities for type " + RendererProvider2.TrackType.Subtitle);
        }

        // When every type came back null, the method returns null rather than an empty array, so
        // callers must check for null.
        Renderer[] decoders = !renderers.isEmpty() ? renderers.toArray(new Renderer[renderers.size()]) : null;
        return decoders;
    }

    /**
     * Each call returns a new MediaProbe, so the format one load captures is never shared with
     * another caller.
     */
    @Override
    public PlaybackModule.ManifestLoader getLoader() {
        return new MediaProbe();
    }

    /**
     * Sets the ExtractorMediaSource.Builder fields directly, guarding each write with checkState
     * against a builder that is already marked as created. It then builds the source by hand from
     * those fields.
     */
    @Override
    public MediaSource createRenderer(PlayerConfig config, PlayerContext pluginContext) {
        final DataSourceFactory assetSourceFactory = pluginContext.getDataSourceFactory(1);
        final ExtractorMediaSource.Builder builder = new ExtractorMediaSource.Builder(assetSourceFactory);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        Assertions.checkState(!builder.isCreateCalled);
        builder.extractorsFactory = extractorsFactory;
        // The load error policy comes from the segment retry configuration of the context's
        // network settings.
        Backoff backoff = pluginContext.getNetworkConfiguration().segmentsRetryConfiguration.createLoadErrorPolicy();
        Assertions.checkState(!builder.isCreateCalled);
        builder.loadErrorPolicy = backoff;
        // A position of 0 leaves the builder's own start position in place; any other value is
        // copied unchanged.
        if (config.positionToPlay != 0) {
            long startPositionUs = config.positionToPlay;
            Assertions.checkState(!builder.isCreateCalled);
            builder.startPositionUs = startPositionUs;
        }

        Uri uri = Uri.parse(config.contentUrl);
        // Once the builder is marked as created, any later field write behind a checkState guard
        // fails.
        builder.isCreateCalled = true;
        if (builder.extractorsFactory == null) {
            builder.extractorsFactory = new DefaultExtractorsFactory();
        }
        ExtractorMediaSource extractorMediaSource = new ExtractorMediaSource(uri, builder.dataSourceFactory, builder.extractorsFactory,
                builder.loadErrorPolicy, builder.startPositionUs, builder.customCacheKey, builder.continueLoadingCheckIntervalBytes,
                builder.tag, (byte) 0);
        // Events are delivered on the context's handler, and only load errors have an effect
        // there.
        extractorMediaSource.addEventListener(pluginContext.handler, new MediaSourceEvents(new LoadEventListener(pluginContext)));
        return extractorMediaSource;
    }

    /**
     * Always returns exactly three SelectionResults, for video, audio and subtitle in that order,
     * each built by a new BasePlayerModelBuilder.
     */
    @Override
    public List<RendererProvider2.SelectionResult> getTrackList(PlayerContext controller, DrmConfig drmConfig) throws PlayerException {
        final BasePlayerModelBuilder types = new BasePlayerModelBuilder();
        final List<RendererProvider2.SelectionResult> results = new ArrayList<>();
        results.add(types.buildRenderer(controller, drmConfig, RendererProvider2.TrackType.Video));
        results.add(types.buildRenderer(controller, drmConfig, RendererProvider2.TrackType.Audio));
        results.add(types.buildRenderer(controller, drmConfig, RendererProvider2.TrackType.Subtitle));
        return results;
    }

    /**
     * Receives every media source event but acts only in onLoadError. Its constructor is private,
     * so only the enclosing class creates it.
     */
    final class LoadEventListener implements MediaSourceEventListener {
        private final PlayerContext controller;

        private LoadEventListener(PlayerContext controller) {
            this.controller = controller;
        }

        @Override
        public void onMediaPeriodCreated(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId) {
            // nop
        }

        @Override
        public void onMediaPeriodReleased(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId) {
            // nop
        }

        @Override
        public void onLoadStarted(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventData, MediaLoadInfo mediaLoadData) {
            // nop
        }

        @Override
        public void onLoadCompleted(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventData, MediaLoadInfo mediaLoadData) {
            // nop
        }

        @Override
        public void onLoadCanceled(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventData, MediaLoadInfo mediaLoadData) {
            // nop
        }

        /**
         * Wraps the IOException's message in a PlayerException with codes 1 and 16 and reports it
         * to the context's listeners. wasCanceled is not checked, so failed loads that were
         * canceled are reported as well.
         */
        @Override
        public void onLoadError(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventData, MediaLoadInfo mediaLoadData, IOException error, boolean wasCanceled) {
            PlayerException error1 = new PlayerException(1, 16, error.getMessage());
            controller.getPlayerListeners().reportError(error1);
        }

        @Override
        public void onReadingStarted(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId) {
            // nop
        }

        @Override
        public void onUpstreamDiscarded(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, MediaLoadInfo mediaLoadData) {
            // nop
        }

        @Override
        public void onDownstreamFormatChanged(int windowIndex, MediaSource2.MediaPeriodId mediaPeriodId, MediaLoadInfo mediaLoadData) {
            // nop
        }
    }
}
