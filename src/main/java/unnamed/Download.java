package unnamed;

import android.os.Bundle;

import com.branovex.android.PlayerSDK;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Represents a download of a media file, usually an adaptive file and metadata on how much has been
 * downloaded.
 */
@SuppressWarnings({"squid:S1948", "WeakerAccess"})
public final class Download implements Serializable {

    public final String downloadId;
    final String remoteUrl;
    public final File localBaseFolder;
    final boolean cacheEnabled;
    // State of the download
    public int state = 4;
    // DashDownloadTask sets this to 0 once the manifest is parsed.
    int stopReason = -1;
    // Adaptation sets
    VideoTrackQuality[] videoAdaptationSets;
    TrackLanguage[] textAdaptationSets;
    MediaTrack2[] audioAdaptationSets;
    int[] textTrackIndices;
    // Selected tracks
    int[] audioTrackIndices;
    // -1 means no video track is selected.
    int videoTrackIndex = -1;
    // All chunks (manifest, segments, init segment etc.)
    DownloadChunk[] chunks;
    // the track states
    TrackDownload[] videoTrackStates;   // videoTrackIndex -> state
    TrackDownload[] audioTrackStates;
    TrackDownload[] textTrackStates;
    // DRM configuration (for offline storage)
    DrmConfig drmConfiguration;
    String localFilePath;
    private int sequenceCounter;
    // -1 means no estimate has been set.
    private long estimatedSize = -1l;
    // -1 marks the cached sum as stale. Every setter that changes the chunks or the track
    // selection resets it.
    private long cachedDownloadedBytes = -1l;
    // These bundles are never replaced, only cleared and refilled by copyBundle and copyHeaders.
    final Bundle requestHeaders = new Bundle();
    final Bundle licenseHeaders = new Bundle();

    public Download(String downloadId, String remoteUrl, File localBaseFolder, boolean cacheEnabled) {
        this.downloadId = downloadId;
        this.remoteUrl = remoteUrl;
        this.localBaseFolder = localBaseFolder;
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Get the downloadId associated with this download.
     *
     * @return The downloadId.
     */
    public final String getDownloadId() {
        return this.downloadId;
    }

    // List order is kept, and videoTrackStates relies on it.
    final void setVideoAdaptationSets(List<VideoTrackQuality> videos) {
        this.videoAdaptationSets = videos.toArray(new VideoTrackQuality[videos.size()]);
    }

    /**
     * Returns the estimated total size of the download in bytes if it is set, otherwise
     * the sum of the downloaded bytes of all chunks.
     *
     * @return The size in bytes, 0 if there are no chunks yet.
     */
    public final long getTotalBytes() {
        // Any value set through setEstimatedSize is at least 0, so a stored estimate of 0 is
        // returned instead of the chunk sum.
        if (this.estimatedSize >= 0) {
            return this.estimatedSize;
        }
        if (this.chunks == null) {
            return 0;
        }
        long bytes = 0;
        for (DownloadChunk chunk : this.chunks) {
            bytes += chunk.downloadedBytes;
        }
        return bytes;
    }

    /**
     * Returns the estimated size of the download in bytes.
     *
     * @return The size in bytes, 0 if no estimation is set.
     */
    final long getEstimatedSize() {
        // Returns 0 both when the estimate is unset (-1) and when it is 0.
        if (this.estimatedSize > 0) {
            return this.estimatedSize;
        } else {
            return 0l;
        }
    }

    final void setAudioAdaptationSets(List<MediaTrack2> audios) {
        this.audioAdaptationSets = audios.toArray(new MediaTrack2[audios.size()]);
    }

    final void setTextAdaptationSets(List<TrackLanguage> texts) {
        this.textAdaptationSets = texts.toArray(new TrackLanguage[texts.size()]);
    }

    /**
     * Sets the video track. {@link Download#findNextChunk(DataSourceFactory)} will only serve chunks
     * from the selected video track
     *
     * @param trackIndex Index of the video track in the {@link Download#videoAdaptationSets} array
     */
    public final void setVideoTrackIndex(int trackIndex) {
        this.cachedDownloadedBytes = -1l;
        this.videoTrackIndex = trackIndex;
    }

    /**
     * Sets the audio tracks. {@link Download#findNextChunk(DataSourceFactory)} will only serve chunks
     * from the selected audio tracks
     *
     * @param trackIndices Index array of the audio tracks in the {@link Download#audioAdaptationSets} array
     */
    public final void setAudioTrackIndices(int[] trackIndices) {
        this.audioTrackIndices = trackIndices;
        this.cachedDownloadedBytes = -1l;
        if (trackIndices != null) {
            // binarySearch in getDownloadedBytes and findNextChunk requires sorted indices. The
            // caller's array is stored and sorted in place, so the caller sees it reordered.
            Arrays.sort(this.audioTrackIndices);
        }
    }

    /**
     * Sets the text tracks. {@link Download#findNextChunk(DataSourceFactory)} will only serve chunks
     * from the selected text tracks
     *
     * @param trackIndices Index array of the text tracks in the {@link Download#textAdaptationSets} array
     */
    public final void setTextTrackIndices(int[] trackIndices) {
        this.textTrackIndices = trackIndices;
        this.cachedDownloadedBytes = -1l;
        if (trackIndices != null) {
            Arrays.sort(this.textTrackIndices);
        }
    }

    /**
     * Get the local manifest URI that can be used to setup a player or otherwise access the
     * downloaded file.
     *
     * @return The URI for the local manifest.
     * Format: "file://local_filepath"
     */
    public final String getLocalFileUri() {
        if (this.localFilePath != null && !this.localFilePath.startsWith("file://")) {
            return "file://" + this.localFilePath;
        } else {
            return this.localFilePath;
        }
    }

    /**
     * Returns the DRM configuration of this download, or null if none is set.
     */
    public final DrmConfig getDrmConfiguration() {
        return this.drmConfiguration;
    }

    /**
     * Sets the chunks to be downloaded associated with this download.
     */
    final void setChunks(DownloadChunk[] chunks) {
        this.cachedDownloadedBytes = -1l;
        this.chunks = chunks;
    }

    /**
     * Adds a set of chunks to be downloaded associated with this download.
     */
    final void addChunks(DownloadChunk[] chunks) {
        // A null argument is ignored. The first set is stored as given; later sets are appended
        // after the existing chunks, so findNextChunk still reaches earlier chunks first.
        if (chunks == null) {
            return;
        }
        if (this.chunks == null) {
            setChunks(chunks);
        } else {
            final DownloadChunk[] concatenated = new DownloadChunk[this.chunks.length + chunks.length];
            System.arraycopy(this.chunks, 0, concatenated, 0, this.chunks.length);
            System.arraycopy(chunks, 0, concatenated, this.chunks.length, chunks.length);
            this.chunks = concatenated;
        }
        this.cachedDownloadedBytes = -1l;
    }

    /**
     * Returns the download's state.
     */
    public final int getState() {
        return this.state;
    }

    /**
     * Returns the actual number of downloaded bytes associated with this download.
     */
    public final long getDownloadedBytes() {
        // Returns 0 while there are no chunks, without caching anything.
        if (this.chunks == null) {
            return 0l;
        }
        long downloadedBytes = this.cachedDownloadedBytes;
        // The cached sum is reused until a track setter, setChunks or addChunks resets it to -1.
        if (downloadedBytes >= 0l) {
            return downloadedBytes;
        }

        // Sum chunk lengths
        final int videoTrackIndex = this.videoTrackIndex;
        final int[] audioTrackIndices = this.audioTrackIndices;
        final int[] textTrackIndices = this.textTrackIndices;
        downloadedBytes = 0l;
        for (DownloadChunk chunk : this.chunks) {
            // A length of -1 means unknown, and such chunks add nothing.
            if (chunk.length < 0) {
                continue;
            }
            if (chunk.mediaType == 0 && chunk.trackIndex == videoTrackIndex) {
                downloadedBytes += chunk.length;
            } else if (chunk.mediaType == 1
                    && audioTrackIndices != null
                    && Arrays.binarySearch(audioTrackIndices, chunk.trackIndex) >= 0) {
                downloadedBytes += chunk.length;
            } else if (chunk.mediaType == 2
                    && textTrackIndices != null
                    && Arrays.binarySearch(textTrackIndices, chunk.trackIndex) >= 0) {
                downloadedBytes += chunk.length;
            } else if (chunk.mediaType == 3) {
                downloadedBytes += chunk.length;
            }
        }

        // Add buffered TrackDownload stats
        if (this.videoAdaptationSets != null && this.videoTrackStates != null && videoTrackIndex >= 0 && videoTrackIndex < this.videoAdaptationSets.length) {
            final TrackDownload videoTrack = (this.videoTrackStates[videoTrackIndex]);
            downloadedBytes += videoTrack.bufferedUs;
        }
        if (audioTrackIndices != null) {
            if (this.audioTrackStates != null) {
                // Audio states are matched by trackId. Selected indices with no state are skipped
                // silently.
                for (int track : audioTrackIndices) {
                    final TrackDownload wrapper = findTrackWrapper(this.audioTrackStates, track);
                    if (wrapper != null) {
                        downloadedBytes += wrapper.bufferedUs;
                    }
                }
            }
        }
        if (textTrackIndices != null) {
            if (this.textTrackStates != null) {
                for (int track : textTrackIndices) {
                    final TrackDownload wrapper = findTrackWrapper(this.textTrackStates, track);
                    if (wrapper != null) {
                        downloadedBytes += wrapper.bufferedUs;
                    }
                }
            }
        }
        this.cachedDownloadedBytes = downloadedBytes;
        return downloadedBytes;
    }

    // Linear scan that returns the first state with a matching trackId. A null array gives null.
    private static TrackDownload findTrackWrapper(TrackDownload[] states, int id) {
        if (states == null) {
            return null;
        }
        for (TrackDownload state : states) {
            if (state.trackId == id) {
                return state;
            }
        }
        return null;
    }

    final void setEstimatedSize(long estimatedSize) {
        // Negative values are clamped to 0, which then counts as a set estimate in getTotalBytes.
        this.estimatedSize = Math.max(0, estimatedSize);
    }

    /**
     * Finds the next chunk that should be downloaded for the selected tracks.
     *
     * @return Null if there is no further chunk to download, otherwise the one that needs to be downloaded next.
     */
    final DownloadChunk findNextChunk(DataSourceFactory dataSourceFactory) throws IOException, InterruptedException {
        // Unfinished, uncanceled chunks are returned in array order first. Only after that do the
        // track states produce further chunks: video first, then audio, then text, each in sorted
        // index order.
        if (this.chunks == null) {
            return null;
        }

        final int videoTrackIndex = this.videoTrackIndex;
        final int[] audioTracks = this.audioTrackIndices;
        final int[] textIndices = this.textTrackIndices;
        for (DownloadChunk chunk : this.chunks) {
            if (chunk.completed) {
                continue;
            }
            if (chunk.canceled) {
                continue;
            }
            // Media types 3 and 4 are served regardless of which tracks are selected.
            if (chunk.mediaType == 3 || chunk.mediaType == 4) {
                return chunk;
            }
            if (chunk.mediaType == 0 && chunk.trackIndex == videoTrackIndex) {
                return chunk;
            }
            if (audioTracks != null && chunk.mediaType == 1 && Arrays.binarySearch(audioTracks, chunk.trackIndex) >= 0) {
                return chunk;
            }
            if (textIndices != null && chunk.mediaType == 2 && Arrays.binarySearch(textIndices, chunk.trackIndex) >= 0) {
                return chunk;
            }
        }

        // Check buffered TrackDownload stats
        if (this.videoAdaptationSets != null && this.videoTrackStates != null && videoTrackIndex >= 0 && videoTrackIndex < this.videoAdaptationSets.length) {
            final TrackDownload videoTrack = (this.videoTrackStates[videoTrackIndex]);
            final DownloadChunk nextChunk = videoTrack.getNextChunk(this, dataSourceFactory);
            if (nextChunk != null) {
                return nextChunk;
            }
        }
        if (audioTracks != null) {
            if (this.audioTrackStates != null) {
                for (int track : audioTracks) {
                    final TrackDownload wrapper = findTrackWrapper(this.audioTrackStates, track);
                    if (wrapper != null) {
                        final DownloadChunk nextChunk = wrapper.getNextChunk(this, dataSourceFactory);
                        if (nextChunk != null) {
                            return nextChunk;
                        }
                    } else {
                        // A missing state is logged and the remaining audio tracks are still
                        // tried.
                        SubtitleLog.error("Download", "Unable to find audio track with track index " + track);
                    }
                }
            }
        }
        if (textIndices != null) {
            if (this.textTrackStates != null) {
                for (int track : textIndices) {
                    final TrackDownload wrapper = findTrackWrapper(this.textTrackStates, track);
                    if (wrapper != null) {
                        final DownloadChunk nextChunk = wrapper.getNextChunk(this, dataSourceFactory);
                        if (nextChunk != null) {
                            return nextChunk;
                        }
                    } else {
                        SubtitleLog.error("Download", "Unable to find text track with track index " + track);
                    }
                }
            }
        }
        return null;
    }

    final boolean isDrmAvailable() {
        // Requires a configuration, a DRM type, and a non-null result from PlayerSDK.l for that
        // type.
        return this.drmConfiguration != null && this.drmConfiguration.offlineId != null && PlayerSDK.cacheStore.loadLicense(this.drmConfiguration.offlineId) != null;
    }

    // Matches on groupIndex, not on array position, and returns the first match. A null array
    // gives null.
    private static BaseTrackInfo findTrack(BaseTrackInfo[] tracks, int index) {
        BaseTrackInfo track = null;
        if (tracks != null) {
            for (int n = 0; n < tracks.length && track == null; n++) {
                if (tracks[n].groupIndex == index) {
                    track = tracks[n];
                }
            }
        }
        return track;
    }

    final int nextSequence() {
        // Post-increment, so the first value returned is 0.
        return this.sequenceCounter++;
    }

    // State, stopReason, DRM config, headers, track states and cacheEnabled are not compared.
    // hashCode uses the same fields as this method. Both change when the track selection or the
    // chunks change, so do not mutate an instance while it sits in a hash-based collection.
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Download download = (Download) o;

        if (videoTrackIndex != download.videoTrackIndex) return false;
        if (!downloadId.equals(download.downloadId)) return false;
        if (!remoteUrl.equals(download.remoteUrl)) return false;
        if (!localBaseFolder.equals(download.localBaseFolder)) return false;
        if (!Arrays.equals(audioAdaptationSets, download.audioAdaptationSets)) return false;
        if (!Arrays.equals(textAdaptationSets, download.textAdaptationSets)) return false;
        if (!Arrays.equals(videoAdaptationSets, download.videoAdaptationSets)) return false;
        if (!Arrays.equals(audioTrackIndices, download.audioTrackIndices)) return false;
        if (!Arrays.equals(textTrackIndices, download.textTrackIndices)) return false;
        if (localFilePath != null ? !localFilePath.equals(download.localFilePath) : download.localFilePath != null)
            return false;
        // Chunk equality includes downloadedBytes, so two downloads differ as soon as their
        // progress differs.
        return Arrays.equals(chunks, download.chunks);

    }

    @Override
    public final int hashCode() {
        int result = downloadId.hashCode();
        result = 31 * result + remoteUrl.hashCode();
        result = 31 * result + localBaseFolder.hashCode();
        result = 31 * result + Arrays.hashCode(audioAdaptationSets);
        result = 31 * result + Arrays.hashCode(textAdaptationSets);
        result = 31 * result + Arrays.hashCode(videoAdaptationSets);
        result = 31 * result + Arrays.hashCode(audioTrackIndices);
        result = 31 * result + Arrays.hashCode(textTrackIndices);
        result = 31 * result + videoTrackIndex;
        result = 31 * result + (localFilePath != null ? localFilePath.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(chunks);
        return result;
    }

    @Override
    public final String toString() {
        return "Download{" +
                "id='" + this.downloadId + '\'' +
                ", remoteUrl='" + this.remoteUrl + '\'' +
                ", state=" + this.state +
                ", localBaseFolder=" + this.localBaseFolder +
                '}';
    }

    final BaseTrackInfo[] getAudioTracks() {
        // No selection gives null. A selection whose indices match no adaptation set gives an
        // empty array.
        if (this.audioTrackIndices == null) {
            return null;
        }
        final List<BaseTrackInfo> enabledAudioTracks = new ArrayList<>();
        for (int selectedAudioTrack : this.audioTrackIndices) {
            BaseTrackInfo trackInfo = findTrack(this.audioAdaptationSets, selectedAudioTrack);
            if (trackInfo != null) {
                enabledAudioTracks.add(trackInfo);
            }
        }
        return enabledAudioTracks.toArray(new BaseTrackInfo[enabledAudioTracks.size()]);
    }

    final BaseTrackInfo[] getTextTracks() {
        if (this.textTrackIndices == null) {
            return null;
        }
        final List<BaseTrackInfo> enabledTextTracks = new ArrayList<>();
        for (int selectedTextTrack : this.textTrackIndices) {
            BaseTrackInfo trackInfo = findTrack(this.textAdaptationSets, selectedTextTrack);
            if (trackInfo != null) {
                enabledTextTracks.add(trackInfo);
            }
        }
        return enabledTextTracks.toArray(new BaseTrackInfo[enabledTextTracks.size()]);
    }

    /**
     * Sets the request headers of this download.
     *
     * @param headers the headers used for the remote url call.
     */
    public final void setRequestHeaders(Bundle headers) {
        copyBundle(this.requestHeaders, headers);
    }

    /**
     * Sets the request headers for the DRM license requests of this download.
     *
     * @param headers the headers used for the DRM license call.
     */
    public final void setLicenseHeaders(Bundle headers) {
        copyBundle(this.licenseHeaders, headers);
    }

    private static void copyBundle(Bundle dest, Bundle src) {
        dest.clear();
        // The destination is cleared even for a null or empty source, so passing null removes all
        // headers.
        if (src == null || src.size() <= 0) {
            return;
        }
        dest.putAll(src);
    }

    static void copyHeaders(Bundle bundle, Map<String, String> map) {
        bundle.clear();
        if (map == null || map.size() == 0) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Entries with a null key or value are dropped.
            if (entry.getKey() != null && entry.getValue() != null) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
    }
}
