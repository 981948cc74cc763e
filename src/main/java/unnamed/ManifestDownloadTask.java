/*
 * Downloads a Smooth Streaming manifest and turns it into a Download that lists the video, audio
 * and text tracks to fetch, along with an expected byte size for each. start2 stores the context,
 * data source factory and listener, creates a DownloadHandler with this task as its callback and
 * sends it the manifest URL. openDownload parses the manifest, builds a TrackDownload for each
 * selected track and sizes it by probing its last chunk or by estimating from its bitrate.
 * assignChunks then adds the manifest itself as the download's chunk. Results reach the listener
 * through onDownloadReady or onDownloadError; openDownload reads the context and factory set in
 * start2, so start2 must run first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.Assertions;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

final class ManifestDownloadTask extends BaseDownloader implements DownloadHandler.DownloadCallback
{
    private DownloadHandler downloader;
    private Context context;
    /**
     * Index of the media period whose track groups are read; nothing here changes it from 0.
     */
    private int periodIndex;
    private final boolean useCache;
    private final String downloadId;
    private final String downloadFolder;
    private final int mode;
    private final Point displaySize;
    private final Looper looper;
    private String url;
    /**
     * Byte count of the parsed manifest, read from the stream in openDownload and used as the
     * manifest chunk's size in assignChunks.
     */
    private long contentLength;
    private DrmConfig drmConfiguration;
    private DataSourceFactory dataSourceFactory;
    private Callback2 listener;
    /**
     * Falls back to PlayerSDK.networkConfiguration when the bundle has none; openDownload
     * dereferences its segment retry settings.
     */
    private NetworkConfiguration networkConfiguration;

    ManifestDownloadTask(Bundle params, boolean useCache, int mode, Point displaySize)
    {
        this(params, useCache, mode, displaySize, null);
    }

    private ManifestDownloadTask(Bundle params, boolean useCache, int mode, Point displaySize, Looper looper)
    {
        super(params);
        // Every value comes from the Bundle also handed to BaseDownloader; a missing key leaves
        // the field null.
        this.url = params.getString("INTENT_URL");
        this.downloadId = params.getString("INTENT_DOWNLOAD_ID");
        this.downloadFolder = params.getString("INTENT_DOWNLOAD_FOLDER");
        this.drmConfiguration = params.getParcelable("INTENT_DRM_CONFIGURATION");
        this.networkConfiguration = params.getParcelable("INTENT_NETWORK_CONFIGURATION");

        if (networkConfiguration == null)
        {
            networkConfiguration = PlayerSDK.networkConfiguration;
        }

        this.useCache = useCache;
        this.mode = mode;
        this.displaySize = displaySize;
        this.looper = null;
        this.periodIndex = 0;
    }

    @Override
    final void start2(Context context, DataSourceFactory dataSourceFactory, Callback2 listener)
    {
        this.applyRequestParams(dataSourceFactory);
        this.context = context;
        this.dataSourceFactory = dataSourceFactory;
        this.listener = listener;
        // This task is passed as the DownloadCallback, so the handler reports back through the
        // callback methods below.
        this.downloader = new DownloadHandler(context, dataSourceFactory, this, this.params, this.looper);
        this.downloader.sendDownloadRequest(this.url);
    }

    @Override
    public final void onDownloadError(Exception exception)
    {
        // With no listener the error is dropped.
        if (this.listener != null)
        {
            this.listener.onFailed(exception);
        }

    }

    @Override
    public final void onDownloadReady(Download download)
    {
        // Subtitles are added only when a listener exists, and before it is notified, so the
        // listener receives the download after addSubtitles has run on it.
        if (this.listener != null)
        {
            addSubtitles(download);
            this.listener.onDownloaded(download);
        }

    }

    @Override
    public final Download openDownload(String url, ByteCountingStream inputStream) throws IOException
    {
        // The request URL is the parser's base URI, so relative fragment URLs in the manifest
        // resolve against it.
        SsManifest smoothManifest = (new SsManifestParser()).parse(Uri.parse(url), inputStream);

        // Read after parsing, so the count covers every byte the parser consumed.
        contentLength = inputStream.bytesRead;

        Download download = new Download(downloadId, url, new File(this.downloadFolder), false);
        download.drmConfiguration = this.drmConfiguration;
        download.stopReason = 2;

        DefaultSsChunkSource.Factory chunkSourceFactory = new DefaultSsChunkSource.Factory(dataSourceFactory);

        int periodIndex = this.periodIndex;

        SsMediaSource.Factory mediaSource = (new SsMediaSource.Factory(chunkSourceFactory, null)).setLoadErrorHandlingPolicy(networkConfiguration.segmentsRetryConfiguration.createLoadErrorPolicy());

        // Live manifests are rejected with an IllegalArgumentException; the sizing below relies on
        // durationUs.
        Assertions.checkArgument(!smoothManifest.isLive);

        // Restrict the manifest to the configured stream keys, if any

        SsMediaSource factory = mediaSource.createMediaSource(smoothManifest);

        // Preparing with a no-op listener is enough to create a period whose track groups are
        // read; the period itself is not kept.
        factory.prepareSource((mediaSource1, timeline) -> {

        }, null);

        MediaSource.MediaPeriodId id = new MediaSource.MediaPeriodId(periodIndex);
        DefaultAllocator allocator = new DefaultAllocator(true, 64 * 1024);
        long offset = 0;
        TrackGroupArray mediaPeriod = factory.createPeriod(id, allocator, offset).getTrackGroups();

        Renderer[] videoRenderers = RendererBuilder.findChunkSources(context, 2, drmConfiguration);

        // With no renderers, or no chunk model below, the download gets no track states and holds
        // only the manifest chunk.
        if (videoRenderers != null)
        {
            // Build chunk model
            ExtendedTrackSelector.SelectionResult chunkModel = RendererBuilder.buildChunkModel(context, videoRenderers, mediaPeriod, this.mode, this.displaySize, !useCache);

            // videoGroup feeds the video loop, while trackSelection.tracks and
            // trackSelection.streams feed the audio and text loops; all three run only when
            // chunkModel is non-null.
            if (chunkModel != null)
            {
                QualityGroup videoGroup = chunkModel.videoGroup;
                TrackSelection trackSelection = chunkModel.trackSelection;

                // Video tracks
                if (videoGroup != null)
                {
                    // One TrackDownload per video quality, created with manifest type 2 so it
                    // takes its Smooth Streaming paths; the parsed manifest is attached so it is
                    // not loaded again.
                    TrackDownload[] videoTracks = new TrackDownload[Collections.unmodifiableList(videoGroup.qualities).size()];

                    for (int i = 0; i < videoTracks.length; i++)
                    {
                        VideoTrackQuality videoQuality = Collections.unmodifiableList(videoGroup.qualities).get(i);

                        videoTracks[i] = new TrackDownload(videoGroup, videoQuality, 2);
                        videoTracks[i].smoothManifest = smoothManifest;
                        videoTracks[i].cacheEnabled = useCache;

                        // durationUs / 1000 gives milliseconds; fetchLastChunk probes the chunk at
                        // that time and, on success, records the byte end of that chunk as the
                        // track's size.
                        boolean fetchSuccess = videoTracks[i].fetchLastChunk(dataSourceFactory, smoothManifest.durationUs / 1000);

                        if (!fetchSuccess)
                        {
                            // Fallback: bytes = bitrate / 8 × seconds, e.g. 800000 bps over 60000
                            // ms gives 100000 × 60 = 6000000.
                            videoTracks[i].estimateChunkBytes(smoothManifest.durationUs / 1000, videoQuality.bitrate);
                        }
                    }

                    download.setVideoAdaptationSets(Collections.unmodifiableList(videoGroup.qualities));
                    download.videoTrackStates = videoTracks;
                }

                // Audio tracks
                TrackDownload[] audioTracks = new TrackDownload[Collections.unmodifiableList(trackSelection.tracks).size()];

                for (int i = 0; i < audioTracks.length; i++)
                {
                    MediaTrack2 audioTrack = Collections.unmodifiableList(trackSelection.tracks).get(i);
                    audioTracks[i] = new TrackDownload(audioTrack, 2);
                    audioTracks[i].smoothManifest = smoothManifest;

                    // Same probe-then-estimate sizing as for video, using the track's own bitrate.
                    boolean fetchSuccess = audioTracks[i].fetchLastChunk(dataSourceFactory, smoothManifest.durationUs / 1000);

                    if (!fetchSuccess)
                    {
                        audioTracks[i].estimateChunkBytes(smoothManifest.durationUs / 1000, audioTrack.bitrate);
                    }
                }

                download.setAudioAdaptationSets(Collections.unmodifiableList(trackSelection.tracks));
                download.audioTrackStates = audioTracks;

                // Text tracks
                TrackDownload[] textTracks = new TrackDownload[Collections.unmodifiableList(trackSelection.streams).size()];

                for (int i = 0; i < textTracks.length; i++)
                {
                    TrackLanguage textTrack = Collections.unmodifiableList(trackSelection.streams).get(i);
                    textTracks[i] = new TrackDownload(textTrack, 2);
                    textTracks[i].smoothManifest = smoothManifest;

                    // When this probe fails the fixed 1000 bps rate is used, so a 60000 ms text
                    // track is estimated at 125 × 60 = 7500 bytes.
                    boolean fetchSuccess = textTracks[i].fetchLastChunk(dataSourceFactory, smoothManifest.durationUs / 1000);

                    if (!fetchSuccess)
                    {
                        // Size unknown; estimate it from a fixed bitrate
                        textTracks[i].estimateChunkBytes(smoothManifest.durationUs / 1000, 1000L);
                    }
                }

                download.setTextAdaptationSets(Collections.unmodifiableList(trackSelection.streams));
                download.textTrackStates = textTracks;
            }
        }

        // The manifest chunk is added even when no track was selected.
        assignChunks(download);
        return download;
    }

    /**
     * Builds the download's chunk list from the manifest alone: the chunk takes the next sequence
     * number from the download and a local path under its base folder, and if its mediaType is 3
     * that path also becomes the download's localFilePath.
     */
    private void assignChunks(Download download)
    {
        DownloadChunk[] manifestChunks = new DownloadChunk[] {DownloadChunk.createManifestChunk(this.url, 3, 4, this.contentLength)};

        for (int i = 0; i < manifestChunks.length; ++i)
        {
            DownloadChunk chunk = manifestChunks[i];
            chunk.sequenceNumber = download.nextSequence();
            // A null starting path is passed here, unlike the prefix TrackDownload computes for
            // media chunks.
            File chunkFile = DownloadChunk.resolveLocalFile(chunk, download.localBaseFolder.getAbsolutePath(), null);
            chunk.localFilePath = chunkFile.getAbsolutePath();

            if (chunk.mediaType == 3)
            {
                download.localFilePath = chunk.localFilePath;
            }
        }

        download.setChunks(manifestChunks);
    }
}
