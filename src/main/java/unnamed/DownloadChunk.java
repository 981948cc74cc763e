/*
 * Describes one downloadable unit of a download, such as a manifest or a media segment, with its
 * URI, media and chunk type, offsets and progress flags. compareTo puts manifest chunks first,
 * then orders by media type, then higher chunk type first, then by position. The factories build
 * either a manifest chunk or a chunk from an ExoPlayer Chunk. resolveLocalFile maps a chunk's URI
 * to a file that must lie inside the download folder, falling back to a file named by the URI's
 * hash.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.MediaChunk;

import java.io.File;
import java.io.IOException;

/**
 * A single piece of a download, such as the manifest or a media segment.
 */
@SuppressWarnings("WeakerAccess")
final class DownloadChunk implements Comparable {

    final Uri uri;
    long length;            // -1 if it is not known
    final long position;
    /**
     * For chunks built from a MediaChunk these hold the media start and end times in microseconds;
     * otherwise they stay -1.
     */
    long startOffset;
    long endOffset;
    /**
     * Download compares this with the selected video index or searches for it in the sorted audio
     * and text index arrays.
     */
    int trackIndex = -1;
    final int mediaType;   // 0 video, 1 audio, 2 text, 3 manifest
    final int chunkType;   // init, index, etc.
    int sequenceNumber;   // starts at 0 and is unique per download
    // Indicate if the chunk is completed
    volatile boolean completed;
    /**
     * The progress fields are volatile so that a write on one thread is seen by other threads
     * reading them.
     */
    volatile boolean canceled;
    volatile boolean loading;
    volatile long downloadedBytes;
    boolean pending;
    String localFilePath;
    TrackDownload track;

    DownloadChunk(Uri uri, int mediaType, int chunkType, long startOffset, long endOffset, long position, long length) {
        this.uri = uri;
        this.mediaType = mediaType;
        this.chunkType = chunkType;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.position = position;
        this.length = length;
    }

    @Override
    public final int compareTo(@SuppressWarnings("NullableProblems") Object o) {
        // Throws ClassCastException if compared with anything other than a DownloadChunk.
        DownloadChunk other = (DownloadChunk) o;
        if (this.mediaType != other.mediaType) {
            // put manifest first
            if (this.mediaType == 3) {
                return -1;
            }
            if (other.mediaType == 3) {
                return 1;
            }
            // For example, video (0) against audio (1) gives -1, so video sorts before audio.
            return this.mediaType - other.mediaType;
        }
        // Reversed subtraction puts higher chunk types first: chunk type 2 against 1 gives 1 - 2 =
        // -1.
        final int result = other.chunkType - this.chunkType;
        if (result != 0) {
            return result;
        }
        // Positions are compared explicitly rather than subtracted, since subtracting two longs
        // and casting to int could overflow or flip the sign.
        if (this.position < other.position) {
            return -1;
        }
        if (this.position == other.position) {
            return 0;
        }
        return 1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownloadChunk chunk = (DownloadChunk) o;
        if (this.mediaType != chunk.mediaType) return false;
        if (this.chunkType != chunk.chunkType) return false;
        if (this.startOffset != chunk.startOffset) return false;
        if (this.endOffset != chunk.endOffset) return false;
        if (this.position != chunk.position) return false;
        if (this.length != chunk.length) return false;
        // Equality includes the mutable downloadedBytes, so two otherwise identical chunks stop
        // being equal once their progress differs.
        if (this.downloadedBytes != chunk.downloadedBytes) return false;
        return this.uri.equals(chunk.uri);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields equals compares, folding each long into an int by XOR of its high
        // and low halves.
        int result = this.uri.hashCode();
        result = 31 * result + this.mediaType;
        result = 31 * result + this.chunkType;
        result = 31 * result + (int) (this.startOffset ^ (this.startOffset >>> 32));
        result = 31 * result + (int) (this.endOffset ^ (this.endOffset >>> 32));
        result = 31 * result + (int) (this.position ^ (this.position >>> 32));
        result = 31 * result + (int) (this.length ^ (this.length >>> 32));
        result = 31 * result + (int) (this.downloadedBytes ^ (this.downloadedBytes >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "DownloadChunk{" +
                "uri=" + this.uri +
                ", position=" + this.position +
                ", length=" + this.length +
                ", mediaType=" + this.mediaType +
                ", chunkType=" + this.chunkType +
                '}';
    }

    static DownloadChunk createManifestChunk(String url, int mediaType, int chunkType, long length) {
        // Builds a chunk with media type 3, chunk type 4, offsets of -1, position 0 and the given
        // length.
        return new DownloadChunk(Uri.parse(url), 3, 4, -1, -1, 0, length);
    }

    static DownloadChunk createFromChunk(int mediaType, Chunk chunk) {
        long startOffset = -1, endOffset = -1;
        if (chunk instanceof MediaChunk) {
            startOffset = ((MediaChunk) chunk).startTimeUs;
            endOffset = ((MediaChunk) chunk).endTimeUs;
        }
        // Chunks created here start with position 0 and an unknown length of -1.
        DownloadChunk newChunk = new DownloadChunk(chunk.dataSpec.uri, mediaType, chunk.type, startOffset, endOffset, 0, -1);
        return newChunk;
    }

    static File resolveLocalFile(DownloadChunk chunk, String localBaseFolder, String baseUrl) {
        final String uri;
        if (baseUrl == null) {
            final String lastSegment = chunk.uri.getLastPathSegment();
            final String fileName;
            // A URI with no usable last segment is stored under the decimal hash of its full
            // string.
            if (lastSegment == null || lastSegment.isEmpty()) {
                fileName = Integer.toString(chunk.uri.toString().hashCode());
            } else {
                fileName = lastSegment;
            }
            final File dir = new File(localBaseFolder);
            final File file = new File(dir, fileName);
            // A name that canonicalizes outside the folder, for example one containing "..", is
            // replaced by the hash-named file.
            if (!isInsideFolder(dir, file)) {
                return new File(dir, Integer.toString(chunk.uri.toString().hashCode()));
            }
            return file;
        } else {
            uri = UriUtils.asString(chunk.uri);
        }
        final String relativePath;
        // When the URI starts with a non-empty base URL, only the remainder is kept: base "media/"
        // and URI "media/v/1.m4s" give "v/1.m4s" under the folder.
        if (baseUrl.isEmpty() || !uri.startsWith(baseUrl)) {
            relativePath = uri;
        } else {
            relativePath = uri.substring(baseUrl.length());
        }
        final File actualFile;
        final File dir = new File(localBaseFolder);
        actualFile = new File(dir, relativePath);
        if (!isInsideFolder(dir, actualFile)) {
            return new File(dir, Integer.toString(chunk.uri.toString().hashCode()));
        }
        return actualFile;
    }

    private static boolean isInsideFolder(File dir, File file) {
        try {
            // Canonicalizing "dir/." resolves dots and symbolic links, and the trailing separator
            // keeps a sibling such as "/data/dl2" from matching the base "/data/dl".
            String base = new File(dir, ".").getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


}
