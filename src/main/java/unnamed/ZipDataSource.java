/*
 * ExoPlayer DataSource that streams one entry of a zip archive named by a single file path: the
 * archive path followed by the entry path. open splits the URI, opens the archive, skips to the
 * requested position and fixes how many bytes read may return; read counts them down, and close
 * releases the stream and the archive. Open ZipFile objects are shared across all instances
 * through a static path-keyed map with reference counts, so each successful open must be paired
 * with one close. Listeners hear start, byte and end events, all flagged as not from the network.
 */
package unnamed;

import android.text.TextUtils;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import android.net.Uri;
import android.util.Pair;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipDataSource implements DataSource {
    public static final class ZipDataSourceException extends IOException {
        public ZipDataSourceException(IOException cause) {
            super(cause);
        }
    }

    /**
     * Guarded by its own monitor; a path stays in the map while its reference count is above 0.
     */
    private static final Map<String, ZipFileRef> openZipFiles = new HashMap<>();

    private final List<TransferListener> listeners;
    private final boolean seekable;

    /**
     * Bytes the entry may still deliver; read returns -1 once this reaches 0.
     */
    private long bytesRemaining;
    private DataSpec dataSpec;
    private boolean opened;
    private InputStream inputStream;
    private Uri uri;
    private String zipPath;

    public ZipDataSource() {
        this(null);
    }

    public ZipDataSource(TransferListener listener) {
        listeners = new ArrayList<>();
        seekable = false;

        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws ZipDataSourceException {
        try {
            this.dataSpec = dataSpec;
            uri = dataSpec.uri;
            Pair<String, String> subtitlePath = null;
            // E.g. for /sdcard/subs.zip/en/a.srt, the full path and /sdcard/subs.zip/en do not
            // exist, so those segments move to the inner list until /sdcard/subs.zip is found,
            // giving the entry en/a.srt. The longest existing prefix wins even if it is a
            // directory, and a URI with no path segments ends in FileNotFoundException.
            List<String> allSegments = new ArrayList<>(uri.getPathSegments());
            List<String> innerSegments = new ArrayList<>();
            // Walk up the path until an existing file (the zip archive) is found.
            for (int i = allSegments.size() - 1; i >= 0; i--) {
                File outerFile = new File("/", TextUtils.join("/", allSegments));
                if (outerFile.exists()) {
                    subtitlePath =
                            new Pair<>(outerFile.getAbsolutePath(), TextUtils.join("/", innerSegments));
                    break;
                }
                innerSegments.add(0, allSegments.remove(i));
            }
            if (subtitlePath == null) {
                throw new FileNotFoundException("Zip file " + uri + " not found!");
            }
            zipPath = subtitlePath.first;
            ZipFile zipFile = openZipFile(subtitlePath.first);
            ZipEntry entry = zipFile.getEntry(subtitlePath.second);
            if (entry == null) {
                throw new FileNotFoundException(
                        "Entry "
                                + subtitlePath.second
                                + " not found in "
                                + uri.getPath());
            }
            inputStream = zipFile.getInputStream(entry);
            skipFully(dataSpec);
            // An unset length (-1) means up to the end of the entry, e.g. a size of 1000 read from
            // position 200 leaves 800. A position past the end gives a negative count and
            // EOFException.
            bytesRemaining =
                    dataSpec.length == -1 ? entry.getSize() - dataSpec.position : dataSpec.length;
            if (bytesRemaining < 0) {
                throw new EOFException();
            }
        } catch (IOException e) {
            // On any failure the stream and the archive reference are released and the error is
            // wrapped. opened stays false, so listeners get neither a start nor an end event.
            StreamUtil.closeQuietly(inputStream);
            inputStream = null;
            closeZipFile(zipPath);
            zipPath = null;
            throw new ZipDataSourceException(e);
        }
        opened = true;
        for (TransferListener listener : listeners) {
            listener.onTransferStart(this, dataSpec, false);
        }
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws ZipDataSourceException {
        if (bytesRemaining == 0) {
            return -1;
        }
        int bytesRead = 0;
        // Each read asks for at most what remains, so it never passes the requested range. A -1
        // from the stream is returned as is and leaves bytesRemaining unchanged.
        try {
            bytesRead = inputStream.read(buffer, offset,
                (int) Math.min(bytesRemaining, readLength));
        } catch (IOException e) {
            throw new ZipDataSourceException(e);
        }
        if (bytesRead > 0) {
            bytesRemaining -= bytesRead;
            for (TransferListener listener : listeners) {
                listener.onBytesTransferred(
                    this,
                    dataSpec,
                    false,
                    bytesRead);
            }
        }
        return bytesRead;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws ZipDataSourceException {
        // The finally block clears state even when closing the stream throws, and it fires
        // onTransferEnd only after a successful open.
        uri = null;
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            closeZipFile(zipPath);
        } catch (IOException e) {
            throw new ZipDataSourceException(e);
        } finally {
            zipPath = null;
            inputStream = null;
            if (opened) {
                opened = false;
                for (TransferListener listener : listeners) {
                    listener.onTransferEnd(this, dataSpec, false);
                }
            }
        }
        // Reached only when closing succeeded; after a failure dataSpec keeps its value.
        dataSpec = null;
    }

    /**
     * InputStream.skip may skip fewer bytes than asked, so this loops until the position is
     * reached.
     */
    private void skipFully(DataSpec dataSpec) throws IOException {
        long bytesToSkip = dataSpec.position;
        while (bytesToSkip > 0) {
            long skipped = inputStream.skip(bytesToSkip);
            bytesToSkip -= skipped;
            // A skip of 0 bytes while bytes remain means the position cannot be reached.
            if (skipped == 0) {
                boolean endOfStreamReached = bytesToSkip > 0;
                if (endOfStreamReached) {
                    throw new IOException("Unable to seek to position in " + uri);
                }
            }
        }
    }

    /**
     * The first open of a path creates the ZipFile with a count of 1; later opens reuse it and add
     * one.
     */
    private static ZipFile openZipFile(String zipPath) throws IOException {
        synchronized (openZipFiles) {
            ZipFileRef zipFileRef = openZipFiles.get(zipPath);
            if (zipFileRef != null) {
                zipFileRef.refCount++;
                return zipFileRef.zipFile;
            } else {
                zipFileRef = new ZipFileRef(new ZipFile(zipPath));
                openZipFiles.put(zipPath, zipFileRef);
                return zipFileRef.zipFile;
            }
        }
    }

    /**
     * Unknown or null paths are ignored. The archive is closed and removed when the count reaches
     * 0, and errors from closing are dropped.
     */
    private static void closeZipFile(String zipPath) {
        synchronized (openZipFiles) {
            ZipFileRef zipFileRef = openZipFiles.get(zipPath);
            if (zipFileRef == null) return;

            zipFileRef.refCount--;
            if (zipFileRef.refCount <= 0) {
                try {
                    zipFileRef.zipFile.close();
                } catch (IOException ignored) {
                }
                openZipFiles.remove(zipPath);
            }
        }
    }

    /**
     * Pairs a shared ZipFile with the number of open readers; it is only touched under the
     * openZipFiles lock.
     */
    static final class ZipFileRef {
        ZipFile zipFile;
        int refCount;

        public ZipFileRef(ZipFile zipFile) {
            this.zipFile = zipFile;
            this.refCount = 1;
        }
    }
}
