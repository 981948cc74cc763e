/*
 * Holds the download state of one video, audio or text track in a DASH (manifestType 0) or Smooth
 * Streaming (manifestType 2) presentation and hands out its chunks one at a time. getNextChunk
 * parses the manifest on first use, trying the download's local copy before the remote URL, and
 * builds the period's track groups. It resolves any -1 index through TrackHelper, then asks
 * loadNextChunk for a chunk and gives it a local path relative to the URI prefix it shares with
 * the manifest. loadNextChunk creates an ExoPlayer chunk source once and drives it with a
 * one-chunk history. fetchLastChunk probes a chunk at an end time for sizing and then resets
 * position state, and onChunkFinished rewinds it.
 */
package unnamed;

import android.net.Uri;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunk;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.ChunkHolder;
import com.google.android.exoplayer2.source.chunk.ChunkSource;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

final class TrackDownload
{
    SsManifest smoothManifest;
    DashManifest dashManifest;
    /**
     * -1 for tracks built from track info; fetchLastChunk sets it to 0.
     */
    volatile long startPositionUs;
    TrackGroupArray mediaPeriod;
    /**
     * Holds a byte count: either estimateChunkBytes' bitrate estimate or the end byte of the chunk
     * found by fetchLastChunk.
     */
    long bufferedUs;
    boolean cacheEnabled;
    boolean endOfStream;
    /**
     * Copied into downloadedBytes of every pending chunk that loadNextChunk returns in normal
     * mode.
     */
    long chunkDurationUs;
    /**
     * History handed to the chunk source; loadNextChunk trims it to the last chunk before each
     * request, and onChunkFinished and fetchLastChunk clear it.
     */
    LinkedList<BaseMediaChunk> chunks;
    /**
     * Incremented for each chunk getNextChunk returns and reset to 0 by onChunkFinished, both
     * under this object's lock.
     */
    int activeChunks;
    int mediaPeriodIndex;
    /**
     * 0 selects the DASH paths and 2 the Smooth Streaming paths; with any other value no media
     * period or chunk source is created, so getNextChunk returns null.
     */
    int manifestType;
    /**
     * groupIndex and trackIndex locate the track in the period's track groups; -1 in either means
     * unresolved, and no chunk is loaded until TrackHelper fills both in.
     */
    int groupIndex;
    int trackIndex;
    /**
     * Value TrackHelper matches against manifest entries to fill in groupIndex and trackIndex.
     */
    int trackId;
    /**
     * 0, 1 and 2 are video, audio and text, as set by the track-info constructors and mapped to
     * ExoPlayer track types in loadNextChunk.
     */
    int trackType;
    /**
     * URI of the last chunk returned in normal mode; a ranged chunk with the same URI ends the
     * stream.
     */
    private Uri lastUri;
    /**
     * Created once on demand by loadNextChunk and dropped by fetchLastChunk so the probe's source
     * is not reused for downloading.
     */
    private ChunkSource chunkSource;
    /**
     * Media time for the next request; a negative value means start at 0. getNextChunk advances it
     * to each chunk's endOffset and onChunkFinished can move it back.
     */
    private volatile long loadPositionUs;

    /**
     * Takes every field directly; loadPositionUs starts at startPositionUs, and the endOfStream
     * argument replaces the initial false.
     */
    TrackDownload(long startPositionUs, int trackType, int groupIndex, int trackIndex, int trackId, boolean cacheEnabled, long chunkDurationUs, boolean endOfStream, int manifestType, long bufferedUs)
    {
        this.endOfStream = false;
        this.startPositionUs = startPositionUs;
        this.loadPositionUs = startPositionUs;
        this.trackType = trackType;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.trackId = trackId;
        this.cacheEnabled = cacheEnabled;
        this.chunkDurationUs = chunkDurationUs;
        this.endOfStream = endOfStream;
        this.manifestType = manifestType;
        this.bufferedUs = bufferedUs;
        this.mediaPeriodIndex = 0;
    }

    /**
     * trackType 1 from a MediaTrack2; positions of -1 make the first request start at media time
     * 0.
     */
    TrackDownload(MediaTrack2 trackInfo, int manifestType)
    {
        this.startPositionUs = -1L;
        this.loadPositionUs = -1L;
        this.endOfStream = false;
        this.trackType = 1;
        this.groupIndex = trackInfo.streamIndex;
        this.trackIndex = trackInfo.trackIndex;
        this.trackId = trackInfo.groupIndex;
        this.manifestType = manifestType;
        this.mediaPeriodIndex = 0;
    }

    /**
     * Same as above, with trackType 2 for a TrackLanguage.
     */
    TrackDownload(TrackLanguage trackInfo, int manifestType)
    {
        this.startPositionUs = -1L;
        this.loadPositionUs = -1L;
        this.endOfStream = false;
        this.trackType = 2;
        this.groupIndex = trackInfo.streamIndex;
        this.trackIndex = trackInfo.trackIndex;
        this.trackId = trackInfo.groupIndex;
        this.manifestType = manifestType;
        this.mediaPeriodIndex = 0;
    }

    /**
     * trackType 0; the quality's priority and flags become the group and track indices, and the
     * group's groupIndex becomes trackId.
     */
    TrackDownload(QualityGroup group, VideoTrackQuality quality, int manifestType)
    {
        this.startPositionUs = -1L;
        this.loadPositionUs = -1L;
        this.endOfStream = false;
        this.trackType = 0;
        this.groupIndex = quality.priority;
        this.trackIndex = quality.flags;
        this.trackId = group.groupIndex;
        this.manifestType = manifestType;
        this.mediaPeriodIndex = 0;
    }

    /**
     * Returns the next chunk with its local path set, or null when the stream has ended, the
     * period cannot be built, the track is unresolved or the source has nothing left. Only a null
     * from loadNextChunk sets endOfStream, after which calls return null until onChunkFinished
     * clears it.
     */
    final DownloadChunk getNextChunk(Download download, DataSourceFactory dataSourceFactory) throws IOException, InterruptedException
    {
        DownloadChunk result = null;
        if (!this.endOfStream)
        {
            // The manifest and track groups are built once and reused on later calls.
            if (this.mediaPeriod == null)
            {
                if (this.manifestType == 0)
                {
                    DefaultDashChunkSource.Factory dataSourceFactory2 =
                            new DefaultDashChunkSource.Factory(dataSourceFactory);
                    DashManifest dashManifest = loadDashManifest(download, dataSourceFactory);
                    this.mediaPeriod = createDashMediaPeriod(dashManifest, mediaPeriodIndex, dataSourceFactory2);

                    // Indices still at -1 are filled in from the manifest that loadDashManifest
                    // just cached in this.dashManifest.
                    if (TrackHelper.hasUnresolvedTrack(this) && this.dashManifest != null)
                    {
                        TrackHelper.applyDashTracks(this.dashManifest, this);
                    }
                }
                else if (this.manifestType == 2)
                {
                    DefaultSsChunkSource.Factory sourceFactory2 =
                            new DefaultSsChunkSource.Factory(dataSourceFactory);
                    SsManifest smoothManifest = this.loadSmoothManifest(download, dataSourceFactory);
                    this.mediaPeriod = createSmoothMediaPeriod(smoothManifest, mediaPeriodIndex, sourceFactory2);

                    if (TrackHelper.hasUnresolvedTrack(this) && this.smoothManifest != null)
                    {
                        TrackHelper.applySmoothTracks(this.smoothManifest, this);
                    }
                }
            }

            if (this.mediaPeriod != null)
            {
                if (!TrackHelper.hasUnresolvedTrack(this))
                {
                    // -1 as the end position selects normal mode: loading continues from
                    // loadPositionUs and a repeated ranged URI stops it.
                    DownloadChunk sourceChunk = loadNextChunk(dataSourceFactory,
                            this.mediaPeriod.get(this.groupIndex),
                            -1);
                    this.endOfStream = sourceChunk == null;

                    if (sourceChunk != null)
                    {
                        Uri manifestUri = Uri.parse(download.remoteUrl);
                        Uri mediaUri = sourceChunk.uri;
                        // Both URIs are cut back to their parent directories to find the shared
                        // prefix the chunk path is resolved against.
                        Uri shallowManifestUri = UriUtil.removeLastSegment(manifestUri);
                        Uri shallowMediaUri = UriUtil.removeLastSegment(mediaUri);
                        boolean relativeUri = true;

                        // Different schemes or different hosts, when both sides have one, mean
                        // there is no shared prefix.
                        if ((shallowManifestUri.getScheme() != null && shallowMediaUri.getScheme() != null && !shallowManifestUri.getScheme().equals(shallowMediaUri.getScheme())) || (shallowManifestUri.getHost() != null && shallowMediaUri.getHost() != null && !shallowManifestUri.getHost().equals(shallowMediaUri.getHost())))
                        {
                            relativeUri = false;
                        }

                        if (relativeUri)
                        {
                            // Rebuilding from scheme, host and path drops the query, fragment,
                            // port and user info before comparing.
                            shallowManifestUri = (new Uri.Builder())
                                    .scheme(shallowManifestUri.getScheme())
                                    .authority(shallowManifestUri.getHost())
                                    .path(shallowManifestUri.getPath())
                                    .build();
                            shallowMediaUri = (new Uri.Builder())
                                    .scheme(shallowMediaUri.getScheme())
                                    .authority(shallowMediaUri.getHost())
                                    .path(shallowMediaUri.getPath())
                                    .build();

                            int manifestSegments = shallowManifestUri.getPathSegments().size();
                            int mediaSegments = shallowMediaUri.getPathSegments().size();

                            // First the deeper side is trimmed until both have the same number of
                            // segments, e.g. /v/m (2) and /v/m/video (3) become /v/m and /v/m.
                            while (manifestSegments != mediaSegments)
                            {
                                if (manifestSegments > mediaSegments)
                                {
                                    shallowManifestUri = UriUtil.removeLastSegment(shallowManifestUri);
                                    --manifestSegments;
                                }
                                else
                                {
                                    shallowMediaUri = UriUtil.removeLastSegment(shallowMediaUri);
                                    --mediaSegments;
                                }
                            }

                            // Then one segment is dropped from each until they match, e.g. /v/a
                            // and /v/b both step to /v.
                            while (!shallowManifestUri.equals(shallowMediaUri))
                            {
                                shallowManifestUri = UriUtil.removeLastSegment(shallowManifestUri);
                                shallowMediaUri = UriUtil.removeLastSegment(shallowMediaUri);
                            }
                        }

                        String startingPath = null;
                        if (relativeUri)
                        {
                            // For the first example the starting path is /v/m, or /host/v/m when
                            // the manifest URI has a host.
                            startingPath = shallowManifestUri.getPath();
                            if (shallowManifestUri.getHost() != null)
                            {
                                startingPath = "/" + shallowManifestUri.getHost() + shallowManifestUri.getPath();
                            }
                        }
                        else
                        {
                            // Without a shared prefix, a media host that differs from the manifest
                            // host gives an empty starting path; a mismatch in scheme alone leaves
                            // it null.
                            if (manifestUri.getHost() != null && shallowMediaUri.getHost() != null && !manifestUri.getHost().equals(shallowMediaUri.getHost()))
                            {
                                startingPath = "";
                            }
                        }

                        sourceChunk.localFilePath = DownloadChunk.resolveLocalFile(sourceChunk, download.localBaseFolder.getAbsolutePath(), startingPath).getAbsolutePath();
                        // Media chunks get sequence number -1 here, unlike the manifest chunk,
                        // which takes download.nextSequence().
                        sourceChunk.sequenceNumber = -1;
                        sourceChunk.track = this;
                        // A negative endOffset would send the next request back to 0, since
                        // loadNextChunk treats a negative position as the start, so the old
                        // position is kept instead.
                        this.loadPositionUs = sourceChunk.endOffset < 0L ? this.loadPositionUs : sourceChunk.endOffset;

                        synchronized (this)
                        {
                            ++this.activeChunks;
                        }

                        result = sourceChunk;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Asks the chunk source for one chunk. With a negative endPositionUs (normal mode) it
     * continues from loadPositionUs. With zero or more (probe mode, from fetchLastChunk) it loads
     * any initialization chunk first, then returns the media chunk at that time as a copy carrying
     * the dataSpec position and length. Returns null when no chunk source can be made or the
     * source yields nothing.
     */
    private DownloadChunk loadNextChunk(DataSourceFactory dataSourceFactory, TrackGroup mediaTrackGroup, long endPositionUs) throws IOException, InterruptedException
    {
        if (this.chunkSource == null)
        {
            // The chunk source is built only when the manifest is already parsed and both indices
            // resolve.
            if (this.manifestType == 0 && this.dashManifest != null)
            {
                if (TrackHelper.hasUnresolvedTrack(this))
                {
                    TrackHelper.applyDashTracks(this.dashManifest, this);
                }

                if (!TrackHelper.hasUnresolvedTrack(this))
                {
                    DefaultDashChunkSource.Factory dataSourceFactory2 =
                            new DefaultDashChunkSource.Factory(dataSourceFactory);

                    // Track type handed to the DASH chunk source
                    int trackType = -1;
                    // Maps 0, 1 and 2 to ExoPlayer's video, audio and text track types (2, 1, 3);
                    // any other trackType passes -1.
                    switch (this.trackType)
                    {
                        case 0:
                            trackType = 2;
                            break;
                        case 1:
                            trackType = 1;
                            break;
                        case 2:
                            trackType = 3;
                            break;
                    }

                    // The single adaptation set is groupIndex, and FixedTrackSelection pins the
                    // one track at trackIndex, so the source never switches between qualities.
                    this.chunkSource = dataSourceFactory2.createDashChunkSource(
                            new LoaderErrorThrower.Dummy(),
                            this.dashManifest,
                            mediaPeriodIndex,
                            new int[] {this.groupIndex},
                            new FixedTrackSelection(mediaTrackGroup, this.trackIndex),
                            trackType,
                            0L,
                            false,
                            new ArrayList<>(),
                            null,
                            null);
                }
            }
            else if (this.manifestType == 2 && this.smoothManifest != null)
            {
                if (TrackHelper.hasUnresolvedTrack(this))
                {
                    TrackHelper.applySmoothTracks(this.smoothManifest, this);
                }

                if (!TrackHelper.hasUnresolvedTrack(this))
                {
                    // For Smooth Streaming, groupIndex is the stream element index and the
                    // selection is again fixed to trackIndex.
                    this.chunkSource = new DefaultSsChunkSource.Factory(dataSourceFactory).createChunkSource(new LoaderErrorThrower.Dummy(), this.smoothManifest, this.groupIndex, new FixedTrackSelection(mediaTrackGroup, this.trackIndex), null);
                }
            }
        }

        if (this.chunkSource == null)
        {
            SubtitleLog.error("TrackDownload", "Cannot create chunk source of type: " + this.manifestType);
        }
        else
        {
            if (this.chunks == null)
            {
                this.chunks = new LinkedList<>();
            }
            else
            {
                // Only the most recent chunk is kept, as the previous chunk the source continues
                // from.
                while (this.chunks.size() > 1)
                {
                    this.chunks.remove(0);
                }
            }

            ChunkHolder chunkHolder = new ChunkHolder();
            MediaChunk lastChunk = this.chunks.isEmpty() ? null : this.chunks.getLast();

            long currentPositionUs;
            // A positive endPositionUs wins; otherwise a negative loadPositionUs means the start,
            // e.g. a new track at -1 requests from 0.
            if (endPositionUs > 0L)
            {
                currentPositionUs = endPositionUs;
            }
            else if (this.loadPositionUs < 0L)
            {
                currentPositionUs = 0L;
            }
            else
            {
                currentPositionUs = this.loadPositionUs;
            }

            // With no history, the current position doubles as the previous chunk's end time.
            long previousChunkEndTimeUs = lastChunk == null ? currentPositionUs : lastChunk.endTimeUs;
            this.chunkSource.getNextChunk(currentPositionUs, previousChunkEndTimeUs, this.chunks, chunkHolder);
            if (chunkHolder.chunk == null)
            {
                return null;
            }

            // Type 2 is an initialization chunk, type 1 a media chunk
            if (chunkHolder.chunk.type == 2)
            {
                // Initialization data is loaded right away and reported back to the chunk source
                // before any media chunk is requested.
                chunkHolder.chunk.load();
                this.chunkSource.onChunkLoadCompleted(chunkHolder.chunk);
                // In probe mode the initialization chunk is not returned: the media chunk at
                // endPositionUs is requested next, replaces it in the holder and joins the
                // history.
                if (endPositionUs >= 0L)
                {
                    chunkHolder.clear();
                    MediaChunk lastChunk1 = this.chunks.isEmpty() ? null : this.chunks.getLast();

                    previousChunkEndTimeUs = lastChunk1 == null ? endPositionUs : lastChunk1.endTimeUs;
                    this.chunkSource.getNextChunk(endPositionUs, previousChunkEndTimeUs, this.chunks, chunkHolder);
                    this.chunks.add((BaseMediaChunk) chunkHolder.chunk);
                }
            }
            else if (chunkHolder.chunk.type == 1)
            {
                // In normal mode only media chunks enter the history; an initialization chunk is
                // still returned to the caller for download.
                this.chunks.add((BaseMediaChunk) chunkHolder.chunk);
            }

            Chunk chunk = chunkHolder.chunk;
            if (endPositionUs < 0L)
            {
                // A ranged chunk whose URI matches the previous one returns null, which
                // getNextChunk treats as end of stream.
                if (chunk.dataSpec.length > 0L && this.lastUri != null && this.lastUri.equals(chunk.dataSpec.uri))
                {
                    return null;
                }

                this.lastUri = chunk.dataSpec.uri;
            }

            DownloadChunk downloadChunk = DownloadChunk.createFromChunk(this.trackType, chunk);
            downloadChunk.trackIndex = this.trackIndex;
            // A positive dataSpec length marks the chunk as pending; an unbounded length
            // (C.LENGTH_UNSET, -1) leaves it false.
            downloadChunk.pending = chunk.dataSpec.length > 0L;
            if (downloadChunk.pending)
            {
                downloadChunk.downloadedBytes = this.chunkDurationUs;
            }

            if (endPositionUs >= 0L)
            {
                // In probe mode the chunk is rebuilt with the dataSpec position and length, which
                // fetchLastChunk reads to size the track; trackIndex, pending and downloadedBytes
                // set above are not passed to the constructor.
                downloadChunk = new DownloadChunk(downloadChunk.uri, downloadChunk.mediaType, downloadChunk.chunkType, downloadChunk.startOffset, downloadChunk.endOffset, chunk.dataSpec.position, chunk.dataSpec.length);
            }

            // Clearing the holder drops its reference; media chunks stay referenced by the
            // history.
            chunkHolder.clear();
            return downloadChunk;
        }
        return null;
    }

    /**
     * Parses the DASH manifest once and caches it. The local copy at download.getLocalFileUri() is
     * tried first, and an IOException there is only logged. If that yields nothing, the remote URL
     * is opened and parsed, and errors from that step reach the caller after the data source is
     * closed.
     */
    private DashManifest loadDashManifest(Download download, DataSourceFactory dataSourceFactory) throws IOException
    {
        if (this.dashManifest == null)
        {
            BufferedInputStream in = null;
            try
            {
                File localFile = new File(Uri.parse(download.getLocalFileUri()).getPath());
                in = new BufferedInputStream(new FileInputStream(localFile));

                this.dashManifest = (new DashManifestParser(PlayerSDK.preloadManifest, download.cacheEnabled)).parse(Uri.parse(download.remoteUrl), in);
            }
            catch (IOException ioException)
            {
                SubtitleLog.error("TrackDownload", "Error reading local manifest");
            }
            finally
            {
                StreamUtil.closeQuietly(in);
            }

            if (this.dashManifest == null)
            {
                DataSource currentDataSource = dataSourceFactory.createDataSource();
                try
                {
                    long dataLength = currentDataSource.open(new DataSpec(Uri.parse(download.remoteUrl)));
                    ByteCountingStream remoteIn = new ByteCountingStream(currentDataSource, dataLength);

                    this.dashManifest = (new DashManifestParser(PlayerSDK.preloadManifest, download.cacheEnabled)).parse(Uri.parse(download.remoteUrl), remoteIn);
                }
                finally
                {
                    currentDataSource.close();
                }
            }
        }
        return this.dashManifest;
    }

    /**
     * Smooth Streaming counterpart of loadDashManifest with the same local-then-remote order; the
     * remote URL is the base URI in both cases, so fragment URLs resolve against the server even
     * when the file is read locally.
     */
    private SsManifest loadSmoothManifest(Download download, DataSourceFactory dataSourceFactory) throws IOException
    {
        if (this.smoothManifest == null)
        {
            BufferedInputStream in = null;
            try
            {
                File localFile = new File(Uri.parse(download.getLocalFileUri()).getPath());
                in = new BufferedInputStream(new FileInputStream(localFile));

                this.smoothManifest = (new SsManifestParser()).parse(Uri.parse(download.remoteUrl), in);
            }
            catch (IOException ioException)
            {
                SubtitleLog.error("TrackDownload", "Error reading local manifest");
            }
            finally
            {
                StreamUtil.closeQuietly(in);
            }
            if (this.smoothManifest == null)
            {
                DataSource currentDataSource = dataSourceFactory.createDataSource();
                try
                {
                    long dataLength = currentDataSource.open(new DataSpec(Uri.parse(download.remoteUrl)));
                    ByteCountingStream remoteIn = new ByteCountingStream(currentDataSource, dataLength);

                    this.smoothManifest = (new SsManifestParser()).parse(Uri.parse(download.remoteUrl), remoteIn);
                }
                finally
                {
                    currentDataSource.close();
                }
            }
        }
        return this.smoothManifest;
    }

    /**
     * Rewinds the track so the next getNextChunk starts no later than this chunk, e.g.
     * loadPositionUs 8000000 and a startOffset of 4000000 leave 4000000, while -1 stays -1 and
     * restarts at 0. It also clears end of stream, the repeated-URI check, the active count and
     * the history, but keeps the chunk source.
     */
    final void onChunkFinished(DownloadChunk chunk)
    {
        synchronized (this)
        {
            this.loadPositionUs = Math.min(this.loadPositionUs, chunk.startOffset);
            this.lastUri = null;
            this.endOfStream = false;
            this.activeChunks = 0;
            if (this.chunks != null)
            {
                this.chunks.clear();
            }
        }
    }

    /**
     * Converts bits per second and milliseconds to bytes, e.g. 128000 bps over 10000 ms is 16000 ×
     * 10 = 160000; a zero or negative bitrate stores 0, and the double result is truncated toward
     * zero.
     */
    final void estimateChunkBytes(long durationMs, long bitrate)
    {
        if (bitrate <= 0)
        {
            this.bufferedUs = 0L;
        }
        else
        {
            this.bufferedUs = (long) ((bitrate / 8.0) * (durationMs / 1000.0));
        }
    }

    /**
     * Probes the chunk at des milliseconds, converted to microseconds, and when it has a positive
     * length stores position + length in bufferedUs and returns true, e.g. position 9500000 and
     * length 500000 give 10000000. It never loads a manifest itself, so one must already be set;
     * any exception is logged and reported as false.
     */
    final boolean fetchLastChunk(DataSourceFactory dataSourceFactory, long des)
    {
        boolean result = false;
        try
        {
            if (this.mediaPeriod == null)
            {
                if (this.manifestType == 0 && this.dashManifest != null)
                {
                    DefaultDashChunkSource.Factory dataSourceFactory2 =
                            new DefaultDashChunkSource.Factory(dataSourceFactory);
                    this.mediaPeriod = createDashMediaPeriod(this.dashManifest, mediaPeriodIndex, dataSourceFactory2);

                    if (TrackHelper.hasUnresolvedTrack(this) && this.dashManifest != null)
                    {
                        TrackHelper.applyDashTracks(this.dashManifest, this);
                    }
                }
                else if (this.manifestType == 2 && this.smoothManifest != null)
                {
                    DefaultSsChunkSource.Factory sourceFactory2 =
                            new DefaultSsChunkSource.Factory(dataSourceFactory);
                    this.mediaPeriod = createSmoothMediaPeriod(this.smoothManifest, mediaPeriodIndex, sourceFactory2);

                    if (TrackHelper.hasUnresolvedTrack(this) && this.smoothManifest != null)
                    {
                        TrackHelper.applySmoothTracks(this.smoothManifest, this);
                    }
                }
            }

            if (this.mediaPeriod != null)
            {
                if (!TrackHelper.hasUnresolvedTrack(this))
                {
                    DownloadChunk dc =
                            this.loadNextChunk(dataSourceFactory, this.mediaPeriod.get(this.groupIndex), des * 1000L);
                    // After the probe the chunk source, positions, URI check and history are reset
                    // so downloading starts from 0 with a fresh source; the media period is kept.
                    this.chunkSource = null;
                    this.startPositionUs = 0L;
                    this.loadPositionUs = 0L;
                    this.lastUri = null;
                    if (this.chunks != null)
                    {
                        this.chunks.clear();
                    }

                    if (dc != null && dc.length > 0)
                    {
                        this.bufferedUs = dc.position + dc.length;
                        result = true;
                    }
                }
            }
        }
        catch (Exception e)
        {
            SubtitleLog.errorWithThrowable("TrackDownload", "Error while fetching last chunk: " + e.getMessage(), e);
        }
        return result;
    }

    /**
     * Builds a DASH media source from the already parsed manifest, so no manifest data source
     * factory is given. It prepares the source with a no-op listener and returns only the track
     * groups of the requested period, created with a 64 KiB allocator.
     */
    private TrackGroupArray createDashMediaPeriod(DashManifest dashManifest, int mediaPeriodIndex, DefaultDashChunkSource.Factory dataSourceFactory)
    {
        DashMediaSource source = new DashMediaSource.Factory(dataSourceFactory, null).createMediaSource(dashManifest);
        source.prepareSource((mediaSource, timeline) -> {}, null);
        MediaSource.MediaPeriodId id = new MediaSource.MediaPeriodId(mediaPeriodIndex);
        DefaultAllocator allocator = new DefaultAllocator(true, 64 * 1024);
        long offset = 0;
        TrackGroupArray mediaPeriod = source.createPeriod(id, allocator, offset).getTrackGroups();
        return mediaPeriod;
    }

    /**
     * Smooth Streaming counterpart of createDashMediaPeriod.
     */
    private TrackGroupArray createSmoothMediaPeriod(SsManifest manifest, int mediaPeriodIndex, SsChunkSource.Factory sourceFactory)
    {
        SsMediaSource factory = new SsMediaSource.Factory(sourceFactory, null).createMediaSource(manifest);
        factory.prepareSource((mediaSource1, timeline) -> {

        }, null);

        MediaSource.MediaPeriodId id = new MediaSource.MediaPeriodId(mediaPeriodIndex);
        DefaultAllocator allocator = new DefaultAllocator(true, 64 * 1024);
        long offset = 0;
        TrackGroupArray mediaPeriod = factory.createPeriod(id, allocator, offset).getTrackGroups();
        return mediaPeriod;
    }
}
