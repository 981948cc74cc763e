/*
 * Stores Download records as one protobuf-nano Snapshot file per id, named "<id>.dat", plus an
 * index file storage.dat that lists the stored ids. An in-memory map keyed by id acts as a cache
 * in front of the files. Most changes happen under the write lock of a fair read-write lock. The
 * index is loaded lazily on first use and rewritten whole after each entry write. RequestMapper
 * converts between Download and Snapshot in both directions.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import com.google.protobuf.nano.MessageNano;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DownloadStorage {
    /**
     * Fair mode hands the lock to waiting threads roughly in arrival order.
     */
    private final ReadWriteLock lock;
    private final Lock readLock;
    final Lock writeLock;
    private final File directory;
    /**
     * Cache keyed by downloadId. save, load, findByRequestId and persist fill it; remove drops
     * entries.
     */
    final Map<String, Download> downloads;
    /**
     * Loaded on first access by getMetaData; volatile so the loaded instance is seen by all
     * threads.
     */
    private volatile MessageTypes.StringList metaData;

    public DownloadStorage(File directory) {
        lock = new ReentrantReadWriteLock(true);
        readLock = lock.readLock();
        writeLock = lock.writeLock();
        this.directory = directory;
        downloads = new HashMap<>();
    }

    /**
     * The write lock is released before persist, because persist(lock=true) takes it again.
     */
    public final void save(Download download) {
        Objects.requireNonNull(download, "NULL download can not be persisted");
        this.writeLock.lock();
        try {
            this.downloads.put(download.downloadId, download);
        } finally {
            this.writeLock.unlock();
        }
        this.persist(download, true, true);
    }

    /**
     * A cache hit returns without locking. A miss reads the entry file under the write lock, and
     * only a non-null result is cached.
     */
    public final Download load(String downloadId) throws IOException {
        /*
         * Try cached
         */
        Download result = this.downloads.get(downloadId);
        // On a cache hit no file is read.
        if (result != null) {
            return result;
        } else {
            /*
             * Try persisted
             */
            boolean lockWasAcquired = false;
            try {
                lockWasAcquired = true;
                this.writeLock.lock();
                // IOException from readEntry propagates to the caller after the finally block
                // unlocks.
                result = RequestMapper.fromProtoRequest(readEntry(downloadId));
                if (result != null) {
                    this.downloads.put(downloadId, result);
                }
                return result;
            } finally {
                if (lockWasAcquired) {
                    this.writeLock.unlock();
                }
            }
        }
    }

    /**
     * The cache entry is dropped even when no file exists. The index changes only when the entry
     * file existed and was deleted, and the return value is that result.
     */
    final boolean remove(String downloadId) {
        this.writeLock.lock();

        boolean result;
        boolean deleted;
        try {
            this.downloads.remove(downloadId);
            File appFile = this.fileFor(downloadId);
            if (appFile.exists() && appFile.delete()) {
                deleted = true;
            } else {
                deleted = false;
            }

            if (deleted) {
                MessageTypes.StringList meta = this.getMetaData();
                String[] names = this.getMetaData().values;
                int idx = -1;

                int i;
                // Example: index [a, b, c] with b removed gives idx 1; copying [a] and then [c]
                // yields [a, c].
                for(i = 0; i < names.length; ++i) {
                    if (names[i].equals(downloadId)) {
                        idx = i;
                        break;
                    }
                }

                String[] names2;
                if (idx >= 0) {
                    names2 = new String[names.length - 1];
                    System.arraycopy(names, 0, names2, 0, idx);
                    System.arraycopy(names, idx + 1, names2, idx, names.length - idx - 1);
                } else {
                    // An id missing from the index leaves the array unchanged, though it is still
                    // written back.
                    names2 = names;
                }

                meta.values = names2;
                this.saveMetaData();
            }

            result = deleted;
        } finally {
            this.writeLock.unlock();
        }

        return result;
    }

    /**
     * Scans the index in order for the first download whose state equals the argument. Cached
     * downloads compare state; others compare the flags of the file's snapshot, and a matched
     * uncached download is cached. Returns null when nothing matches.
     */
    final Download findByRequestId(int state) throws IOException {
        this.writeLock.lock();

        try {
            String[] names = this.getMetaData().values;
            int count = names.length;

            for(int i = 0; i < count; ++i) {
                String name = names[i];
                Download download = this.downloads.get(name);
                if (download != null) {
                    if (download.state == state) {
                        return download;
                    }
                } else {
                    // Ids whose entry file is missing or empty give a null snapshot and are passed
                    // over.
                    MessageTypes.Snapshot snapshot = this.readEntry(name);
                    if (snapshot != null && snapshot.flags == state) {
                        download = RequestMapper.fromProtoRequest(snapshot);
                        if (download != null) {
                            this.downloads.put(name, download);
                        }

                        return download;
                    }
                }
            }

            return null;
        } finally {
            this.writeLock.unlock();
        }
    }

    /**
     * Adds newBytes to the estimated size, for example 1000 + 500 gives 1500. With
     * refreshAfterOperation the lock is held and the entry and index files are rewritten. Without
     * it, only the cache and the in-memory index change.
     */
    final void addDownloaded(String downloadId, boolean refreshAfterOperation, int newBytes) throws IOException {
        boolean locked = false;

        try {
            Download download = this.load(downloadId);
            if (download == null) {
                return;
            }

            if (refreshAfterOperation) {
                this.writeLock.lock();
                locked = true;
            }

            download.setEstimatedSize(download.getEstimatedSize() + newBytes);
            // lock is false here because the write lock is either already held or not needed.
            this.persist(download, false, refreshAfterOperation);
        } finally {
            if (locked) {
                this.writeLock.unlock();
            }

        }

    }

    /**
     * A cached download gets its state set and is written through a fresh snapshot. An uncached
     * one is read from disk and rewritten only if its flags differ. Nothing is written when there
     * is no cache entry and no file.
     */
    final void setPriority(String downloadId, int state) throws IOException {
        this.writeLock.lock();

        try {
            MessageTypes.Snapshot snapshot = null;
            Download download = this.downloads.get(downloadId);
            if (download != null) {
                download.state = state;
                snapshot = RequestMapper.toProtoRequest(download);
            } else {
                snapshot = this.readEntry(downloadId);
                if (snapshot != null && snapshot.flags == state) {
                    return;
                }
            }

            if (snapshot != null) {
                snapshot.flags = state;
                // writeEntry is told not to lock, because the write lock is already held.
                this.writeEntry(snapshot, false, true);
            }
        } finally {
            this.writeLock.unlock();
        }
    }

    /**
     * Rewrites the index, then every cached download. Each persist takes the write lock for its
     * own item only.
     */
    public final void saveAll() throws IOException {
        this.saveMetaData();

        for (Download download : this.downloads.values()) {
            this.persist(download, true, true);
        }

    }

    private File fileFor(String downloadId) {
        return new File(directory, 
			new StringBuilder(downloadId)
			.append(".dat").toString());
    }

    /**
     * With updateStorage, writeEntry writes the entry file and the index file. The id is then
     * added to the cache and the in-memory index. That second add is a no-op after writeEntry, and
     * on its own it does not save storage.dat.
     */
    private void persist(Download download, boolean lock, boolean updateStorage) {
        if (updateStorage) {
            MessageTypes.Snapshot snapshot = RequestMapper.toProtoRequest(download);
            this.writeEntry(snapshot, lock, true);
        }

        Lock heldLock = null;
        if (lock) {
            heldLock = this.writeLock;
            this.writeLock.lock();
        } else {
            heldLock = null;
        }

        this.downloads.put(download.downloadId, download);

        try {
            this.getMetaData().values = appendName(this.getMetaData().values, download.downloadId);
        } finally {
            if (heldLock != null) {
                heldLock.unlock();
            }

        }

    }

    /**
     * The snapshot's firstName is its id. It is added to the index, the entry file is written, and
     * storage.dat is rewritten, in that order.
     */
    void writeEntry(MessageTypes.Snapshot snapshot, boolean lock, boolean updateMetaData) {
        Lock heldLock = null;
        if (lock) {
            heldLock = this.writeLock;
            this.writeLock.lock();
        } else {
            heldLock = null;
        }

        try {
            String[] names = this.getMetaData().values;
            this.getMetaData().values = appendName(names, snapshot.firstName);
            writeMetaFile(snapshot, this.fileFor(snapshot.firstName));
            this.saveMetaData();
        } finally {
            if (heldLock != null) {
                heldLock.unlock();
            }

        }

    }

    /**
     * Double-checked lazy load of the index. A thread holding the write lock may still take the
     * read lock, so write-locked callers don't deadlock. Two threads may both read the file, but
     * the synchronized block publishes only the first result.
     */
    public MessageTypes.StringList getMetaData() {
        if (this.metaData == null) {
            this.readLock.lock();

            try {
                MessageTypes.StringList loaded = new MessageTypes.StringList();
                File storageFile = new File(this.directory, "storage.dat");
                if (storageFile.exists()) {
                    try {
                        byte[] data = readBytes(storageFile);
                        MessageNano.mergeFrom(loaded, data);
                    } catch (IOException e) {
                        SubtitleLog.errorWithThrowable("ContentValues", 
							new StringBuilder("Error while loading storage meta-data: ")
							.append(e.getMessage()).toString(), e);
                    }
                }
                synchronized (this) {
                    if (this.metaData == null) {
                        this.metaData = loaded;
                    }
                }
            } finally {
                this.readLock.unlock();
            }
        }

        return this.metaData;
    }

    /**
     * The whole index is serialized and overwrites storage.dat each time.
     */
    private void saveMetaData() {
        writeMetaFile(this.getMetaData(), new File(this.directory, "storage.dat"));
    }

    /**
     * try-with-resources closes both streams. Any failure, including a checked IOException, is
     * rethrown unchecked.
     */
    private static byte[] readBytes(File source) {
        try (FileInputStream fileInputStream = new FileInputStream(source);
             BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream)) {
            return StreamUtil.readBytes(bufferedInputStream);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Serialization happens before the file is opened, so an encoding error leaves the old file
     * untouched. FileOutputStream truncates the file when it opens it.
     */
    private static void writeMetaFile(MessageNano message, File file) {
        try {
            byte[] result = MessageNano.toByteArray(message);
            FileOutputStream fileOut = new FileOutputStream(file);
            BufferedOutputStream bufferedOut = new BufferedOutputStream(fileOut);
            try {
                bufferedOut.write(result);
                bufferedOut.flush();
            } finally {
                 StreamUtil.closeQuietly(bufferedOut);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns null for a missing or empty file. Parse errors from parseFrom reach the caller.
     */
    MessageTypes.Snapshot readEntry(String downloadId) throws IOException {
        File entryFile = this.fileFor(downloadId);
        if (!entryFile.exists()) {
            return null;
        } else {
            byte[] data = readBytes(entryFile);
            return data != null && data.length != 0 ? MessageTypes.Snapshot.parseFrom(data) : null;
        }
    }

    /**
     * Returns the same array when the name is already present; otherwise a copy one longer with
     * the name at the end. Example: [a, b] plus c gives [a, b, c], and plus a returns [a, b]
     * itself.
     */
    private static String[] appendName(String[] names, String name) {
        int existingIdx = -1;
        int i = 0;

        String[] result;
        for(result = names; i < result.length; ++i) {
            if (result[i].equals(name)) {
                existingIdx = i;
                break;
            }
        }

        if (existingIdx < 0) {
            i = names.length + 1;
            result = new String[i];
            System.arraycopy(names, 0, result, 0, names.length);
            result[i - 1] = name;
        } else {
            result = names;
        }

        return result;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
