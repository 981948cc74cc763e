/*
 * Sets up downloads off the main thread. sendDownloadRequest posts the uri as message 0 to a
 * worker handler. handleMessage opens the uri through the factory's DataSource, lets the callback
 * build a Download from the counting stream, and attaches one chunk per entry from the SDK's entry
 * providers. Success is posted to the main thread as onDownloadReady, and any failure as
 * onDownloadError. The worker is either a private HandlerThread that quits after its first request
 * ends, or a caller's Looper that stays running.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class DownloadHandler implements Handler.Callback {
    final DownloadCallback callback;
    private final Handler mainHandler;
    private final Handler workerHandler;
    private final HandlerThread workerThread;
    private final Context appContext;
    private final Bundle extras;
    private final DataSourceFactory dataSourceFactory;

    public interface DownloadCallback {
        void onDownloadError(Exception e);

        void onDownloadReady(Download downloadRequest);

        Download openDownload(String uri, ByteCountingStream loaderInput) throws IOException;
    }

    /**
     * With a null looper the handler owns a new HandlerThread. With a supplied looper workerThread
     * stays null, so quitWorkerThread leaves that looper alone.
     */
    DownloadHandler(Context context, DataSourceFactory factory, DownloadCallback callback, Bundle extras, Looper looper) {
        this.appContext = context.getApplicationContext();
        this.extras = extras;
        if (looper == null) {
            this.workerThread = new HandlerThread("downloads", 4);
            this.workerThread.start();
            this.workerHandler = new Handler(this.workerThread.getLooper(), this);
        } else {
            this.workerThread = null;
            this.workerHandler = new Handler(looper, this);
        }
        this.dataSourceFactory = factory;
        this.callback = callback;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * On an owned worker thread, requests queued behind the first are dropped, because the thread
     * quits once that request completes.
     */
    final void sendDownloadRequest(String uri) {
        this.workerHandler.obtainMessage(0, uri).sendToTarget();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            DataSource dataSource = null;
            String uri = (String) msg.obj;
            try {
                PlayerSDK.ensureInitialized();
                dataSource = this.dataSourceFactory.createDataSource();
                Uri parsedUri = Uri.parse(uri);
                DataSpec dataSpec = new DataSpec(parsedUri);
                long length = dataSource.open(dataSpec);
                ByteCountingStream loaderInput = new ByteCountingStream(dataSource, length);
                final Download request = this.callback.openDownload(uri, loaderInput);
                List<DownloadChunk> list = new ArrayList<>();
                for (EntryProvider entryProvider : PlayerSDK.getDataSources()) {
                    MediaEntry[] entries = entryProvider.getEntries();
                    if (entries != null) {
                        for (MediaEntry mediaEntry : entries) {
                            // Null entry arrays are skipped. Each chunk takes the next sequence
                            // number from request, in provider then entry order, and its local
                            // path from the entry name.
                            DownloadChunk chunk = new DownloadChunk(mediaEntry.uri, 4, mediaEntry.type, -1L, -1L, 0L, mediaEntry.size);
                            chunk.sequenceNumber = request.nextSequence();
                            chunk.localFilePath = mediaEntry.name;
                            list.add(chunk);
                        }
                    }
                }
                DownloadChunk[] chunks;
                // When no entries are found, chunks stays null and addChunks is not called.
                if (list.size() != 0) {
                    chunks = new DownloadChunk[list.size()];
                    list.toArray(chunks);
                } else {
                    chunks = null;
                }
                if (chunks != null) {
                    request.addChunks(chunks);
                }
                // Callbacks are posted to the main looper, so onDownloadReady and onDownloadError
                // never run on the worker thread.
                this.mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        DownloadHandler.this.callback.onDownloadReady(request);
                    }
                });
                quitWorkerThread();
            } catch (Exception e) {
                reportError(e);
            } catch (Throwable th) {
                // Non-Exception throwables such as Errors are wrapped, so onDownloadError always
                // receives an Exception.
                reportError(new RuntimeException("Unable to initialize SDK!", th));
            } finally {
                // The source given to ByteCountingStream is closed here after success or failure.
                // It is null only when createDataSource was never reached.
                closeDataSource(dataSource);
            }
        }
        // Returns true for every message, including what values other than 0, which are ignored.
        return true;
    }

    private void quitWorkerThread() {
        if (this.workerThread != null) {
            this.workerThread.quit();
        }
    }

    private static void closeDataSource(DataSource dataSource) {
        try {
            if (dataSource != null) {
                dataSource.close();
            }
        } catch (IOException e) {
            // ignored
        }
    }

    private void reportError(final Exception e) {
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                DownloadHandler.this.callback.onDownloadError(e);
            }
        });
        quitWorkerThread();
    }
}
