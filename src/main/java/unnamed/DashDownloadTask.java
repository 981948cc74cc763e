/*
 * Prepares an offline download of a static DASH manifest. start2 stores the context, header
 * provider and listener, then has a DownloadHandler fetch the manifest URL with this task as its
 * callback. openDownload parses the fetched manifest from a byte-counting stream, copies headers
 * and DRM settings into a new Download, and uses an ExoPlayer DASH media source plus
 * RendererBuilder to pick video, audio and text tracks, creating one TrackDownload per track. The
 * byte count saved during parsing becomes the length of the single manifest chunk, so parsing must
 * finish before addManifestChunk runs. Results then reach the listener through onDownloadReady or
 * onDownloadError.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.Assertions;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Task for downloading a DASH asset.
 */
final class DashDownloadTask extends BaseDownloader implements DownloadHandler.DownloadCallback {

    private final boolean mergeVideoTracks;
    private final boolean selectAllTracks;
    private final int trackIndex;
    private final Point screenSize;
    private final String downloadFolder;
    private final String downloadId;
    private String url;
    private DrmConfig drmConfiguration;
    /**
     * Stays 0 in this class and becomes the period uid passed to createPeriod.
     */
    private int periodId;
    /**
     * Set in openDownload from the counting stream and read by addManifestChunk, which runs later
     * in the same call.
     */
    private long bytesRead;
    private Context context;
    private DataSourceFactory headerProvider;
    private DownloadHandler downloader;
    private final Looper looper;
    private Callback2 listener;
    private NetworkConfiguration networkConfiguration;

    /**
     * The public constructor passes a null looper through to DownloadHandler.
     */
    DashDownloadTask(Bundle params, boolean selectAllTracks, int videoTrackIndex, Point screenSize) {
        this(params, selectAllTracks, videoTrackIndex, screenSize, null);
    }

    private DashDownloadTask(Bundle params, boolean selectAllTracks, int videoTrackIndex, Point screenSize, Looper looper) {
        super(params);
        this.url = params.getString("INTENT_URL");
        this.downloadId = params.getString("INTENT_DOWNLOAD_ID");
        this.downloadFolder = params.getString("INTENT_DOWNLOAD_FOLDER");
        this.drmConfiguration = params.getParcelable("INTENT_DRM_CONFIGURATION");
        // Without a per-download value, the SDK-wide merge setting applies.
        this.mergeVideoTracks = params.getBoolean("INTENT_MERGE_VIDEO_TRACKS", PlayerSDK.mergeVideoTracks);
        this.networkConfiguration = params.getParcelable("INTENT_NETWORK_CONFIGURATION");
        // openDownload dereferences networkConfiguration for its retry policy, so a bundle without
        // one falls back to the SDK-wide configuration.
        if (this.networkConfiguration == null) {
            this.networkConfiguration = PlayerSDK.networkConfiguration;
        }
        this.selectAllTracks = selectAllTracks;
        this.trackIndex = videoTrackIndex;
        this.screenSize = screenSize;
        this.looper = looper;
        this.periodId = 0;
    }

    @Override
    final void start2(Context context, DataSourceFactory headerProvider, Callback2 listener) {
        applyRequestParams(headerProvider);
        this.context = context;
        this.headerProvider = headerProvider;
        this.listener = listener;
        // The handler gets this task as its callback, so the outcome of the request sent on the
        // next line comes back through the callback methods below.
        this.downloader = new DownloadHandler(context, headerProvider, this, this.params, looper);
        this.downloader.sendDownloadRequest(this.url);
    }

    @Override
    public final void onDownloadError(Exception exception) {
        // If start2 has not set a listener, failures are dropped.
        if (this.listener != null) {
            this.listener.onFailed(exception);
        }
    }

    @Override
    public final void onDownloadReady(Download download) {
        // Subtitles are attached only when a listener is there to receive the download.
        if (this.listener != null) {
            this.addSubtitles(download);
            this.listener.onDownloaded(download);
        }
    }

    @Override
    public final Download openDownload(String url, ByteCountingStream stream) throws IOException {
        // Parse the playlist
        final DashManifestParser parser = new DashManifestParser(PlayerSDK.preloadManifest, this.mergeVideoTracks);
        DashManifest playlist = parser.parse(Uri.parse(url), stream);
        // Read after parse returns, so the count covers exactly the bytes the parser consumed.
        bytesRead = stream.bytesRead;

        final Download dl = new Download(downloadId, url, new File(downloadFolder), this.mergeVideoTracks);

        final Map<String, String> requestHeaders = headerProvider.getRequestProperties();
        // copyHeaders clears the Bundle first and skips null keys or values, so a null map leaves
        // the headers empty.
        Download.copyHeaders(dl.requestHeaders, requestHeaders);

        final Map<String, String> licenseHeaders = headerProvider.getDefaultRequestProperties();
        Download.copyHeaders(dl.licenseHeaders, licenseHeaders);
        dl.drmConfiguration = drmConfiguration;
        // Marks the new download with stop reason 0, replacing the Download default of -1.
        dl.stopReason = 0;

        DefaultDashChunkSource.Factory httpDataSourceFactory = new DefaultDashChunkSource.Factory(headerProvider);

        final int periodId = this.periodId;
        DashMediaSource.Factory factory = new DashMediaSource.Factory(httpDataSourceFactory, null)
                .setLoadErrorHandlingPolicy(networkConfiguration.segmentsRetryConfiguration.createLoadErrorPolicy());

        // Only static manifests can be downloaded.
        Assertions.checkState(!playlist.dynamic);

        // The replacement manifest is used only for the media source. Track states below keep the
        // originally parsed playlist.
        // The source is built directly from the parsed manifest rather than loading it again.
        DashMediaSource dashMediaSource = factory.createMediaSource(playlist);
        
        MediaSource.MediaSourceCaller sourceInfoListener = new MediaSource.MediaSourceCaller() {
            @Override
            public void onSourceInfoRefreshed(MediaSource source, Timeline timeline) { }
        };
        // The manifest is already parsed, so the source is prepared with a caller that ignores
        // timeline updates and with no transfer listener.
        dashMediaSource.prepareSource(sourceInfoListener, null);
        // Period uid is the boxed periodId (0 here), and createPeriod below starts at position 0;
        // only its track groups are kept.
        MediaSource.MediaPeriodId periodIdentifier = new MediaSource.MediaPeriodId(Integer.valueOf(periodId));
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        TrackGroupArray dashMediaPeriod = dashMediaSource.createPeriod(periodIdentifier, allocator, 0l).getTrackGroups();


        // Quality and audio
        // Find the chunk sources
        final Renderer[] renderers = RendererBuilder.findChunkSources(this.context, 0, this.drmConfiguration);
        // With no renderers or no selection result, the download gets no track states and ends up
        // with only the manifest chunk.
        if (renderers != null) {
            final ExtendedTrackSelector.SelectionResult result = RendererBuilder.buildChunkModel(
                    this.context, renderers, dashMediaPeriod, trackIndex, this.screenSize, !selectAllTracks);
            if (result != null) {
                // Store the info alongside the download
                if (result.video != null) {
                    // One TrackDownload per selected video quality, each pointing at the parsed
                    // manifest.
                    TrackDownload[] videoStates = new TrackDownload[result.video.qualities.size()];
                    for (int i = 0; i < videoStates.length; i++) {
                        VideoTrackQuality quality = result.video.qualities.get(i);
                        videoStates[i] = new TrackDownload(result.video, quality, 0);
                        videoStates[i].dashManifest = playlist;
                        // Only video states take their cache flag from selectAllTracks.
                        videoStates[i].cacheEnabled = selectAllTracks;
                        // When the last chunk cannot be fetched, chunk sizes are estimated from
                        // the manifest duration and the quality bitrate instead.
                        if (!videoStates[i].fetchLastChunk(headerProvider, playlist.durationMs)) {
                            videoStates[i].estimateChunkBytes(playlist.durationMs, quality.bitrate);
                        }
                    }
                    dl.setVideoAdaptationSets(result.video.qualities);
                    dl.videoTrackStates = videoStates;
                }
                // Audio and text states are built whenever a selection result exists, even if it
                // has no video.
                final TrackDownload[] audioStates = new TrackDownload[result.audioAndText.tracks.size()];
                for (int i = 0; i < audioStates.length; i++) {
                    MediaTrack2 track = result.audioAndText.tracks.get(i);
                    audioStates[i] = new TrackDownload(track, 0);
                    audioStates[i].dashManifest = playlist;
                    if (!audioStates[i].fetchLastChunk(headerProvider, playlist.durationMs)) {
                        audioStates[i].estimateChunkBytes(playlist.durationMs, track.bitrate);
                    }
                }
                dl.setAudioAdaptationSets(result.audioAndText.tracks);
                dl.audioTrackStates = audioStates;

                final TrackDownload[] textStates = new TrackDownload[result.audioAndText.streams.size()];
                for (int i = 0; i < textStates.length; i++) {
                    TrackLanguage track = result.audioAndText.streams.get(i);
                    textStates[i] = new TrackDownload(track, 0);
                    textStates[i].dashManifest = playlist;
                    if (!textStates[i].fetchLastChunk(headerProvider, playlist.durationMs)) {
                        // Text tracks pass a fixed value of 1000 where audio and video pass the
                        // track bitrate.
                        textStates[i].estimateChunkBytes(playlist.durationMs, 1000l);
                    }
                }
                dl.setTextAdaptationSets(result.audioAndText.streams);
                dl.textTrackStates = textStates;
            }
        }
        // Build the base chunks that we want to download (manifest)
        addManifestChunk(dl);
        return dl;
    }

    private void addManifestChunk(Download download) {
        // The manifest chunk has media type 3, chunk type 4, and the manifest byte count measured
        // during parsing as its length.
        DownloadChunk[] chunks = {DownloadChunk.createManifestChunk(this.url, 3, 4, bytesRead)};
        int start = 0;
        final int count = 0 - start;
        // With start 0 the count is 0 and the test is i <= c, so the loop runs exactly once, for i
        // = 0.
        for (int i = 0, c = count; i <= c; i++) {
            DownloadChunk chunk = chunks[start + i];
            // In this freshly built Download the counter starts at 0, so the manifest chunk gets
            // sequence number 0.
            chunk.sequenceNumber = download.nextSequence();
            // With a null base URL the file is named after the URI's last path segment inside the
            // download folder.
            final File localPath = DownloadChunk.resolveLocalFile(chunk, download.localBaseFolder.getAbsolutePath(), null);
            chunk.localFilePath = localPath.getAbsolutePath();
            // Always true for the manifest chunk built above, so the download's local manifest
            // path ends up pointing at this file.
            if (chunk.mediaType == 3) {
                // Save main manifest local file path
                download.localFilePath = chunk.localFilePath;
            }
        }
        // setChunks replaces any existing chunks and resets the cached downloaded-byte total.
        download.setChunks(chunks);
    }
}
