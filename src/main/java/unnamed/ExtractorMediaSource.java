/*
 * Wraps a ProgressiveMediaSource, built from the given data source factory, extractors, optional
 * load error policy, cache key and tag, and forwards the player's calls to it. Preparing prepares
 * the wrapped source as the single child. Its timelines are republished unchanged, and periods are
 * created and released on it directly. The Builder only holds the values for the constructor.
 * startPositionUs is kept as a field, while createPeriod uses the position passed to it.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Media source for a single progressive file (MP4, MP3, ...), read with the given extractors,
 * retry policy and cache key. Built through Builder; startPositionUs is where playback is to
 * start.
 */
final class ExtractorMediaSource extends CompositeMediaSource<Void> {

    static final class Builder {
        final DataSource.Factory dataSourceFactory;
        ExtractorsFactory extractorsFactory;
        LoadErrorHandlingPolicy loadErrorPolicy;
        long startPositionUs;
        String customCacheKey;
        /**
         * The default is 1 MiB: the progressive loader checks whether to keep loading each time it
         * has read this many bytes.
         */
        int continueLoadingCheckIntervalBytes = 1024 * 1024;
        Object tag;
        boolean isCreateCalled;

        Builder(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }

    private final MediaSource source;
    final long startPositionUs;

    ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, LoadErrorHandlingPolicy loadErrorPolicy,
                         long startPositionUs, String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag, byte unused) {
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setContinueLoadingCheckIntervalBytes(continueLoadingCheckIntervalBytes);
        // Without a policy, the factory keeps its own default load error handling.
        if (loadErrorPolicy != null) {
            factory.setLoadErrorHandlingPolicy(loadErrorPolicy);
        }
        // The cache key and tag travel inside the MediaItem, so getMediaItem returns them through
        // the wrapped source.
        this.source = factory.createMediaSource(new MediaItem.Builder().setUri(uri).setCustomCacheKey(customCacheKey).setTag(tag).build());
        this.startPositionUs = startPositionUs;
    }

    @Override
    public MediaItem getMediaItem() {
        return source.getMediaItem();
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        // Null is the child id, which matches the Void type parameter. The wrapped source's
        // timeline then arrives in onChildSourceInfoRefreshed.
        prepareChildSource(null, source);
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        // Passed on unchanged, since this source adds no periods or offsets of its own.
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        // The period belongs to the wrapped source, so releasePeriod must hand it back to that
        // same source.
        return source.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        source.releasePeriod(mediaPeriod);
    }
}
