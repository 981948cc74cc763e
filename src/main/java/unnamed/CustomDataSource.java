/*
 * Media data source that picks a concrete reader per request: an offline copy if one exists, then
 * asset, file, content, zip or network by URI scheme. When a network open or read fails and the
 * SDK-wide wait flag is on, the failing thread registers a connectivity broadcast receiver on a
 * private handler thread and blocks on a shared lock. It wakes when the receiver sees the network
 * again or when a player-context event fires, and then throws ConnectivityRetryException so the
 * operation can be retried. The lock guards the receiver, handler and handler-thread fields, which
 * are set by register and cleared by unregister.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.branovex.android.PlayerSDK;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CustomDataSource implements DataSource {
    /**
     * Shared monitor for the wait/notify handshake between the blocked reading thread, the
     * broadcast receiver and the player-context listener; package-private so the inner receiver
     * can reach it.
     */
    final Object lock;

    /**
     * The source chosen by the last open; null until open and again after close, which open checks
     * before choosing a new one.
     */
    private DataSource currentSource;

    private final DataSource networkSource;
    private final DataSource fileSource;
    private final DataSource assetSource;
    private final DataSource contentSource;
    private final ZipDataSource zipSource;

    final PlayerContext playerController;

    private Uri uri;

    private Handler handler;
    private HandlerThread handlerThread;

    /**
     * Non-null exactly while a thread is waiting for connectivity; waitForConnectivity uses it to
     * let only one thread wait at a time.
     */
    private ConnectivityReceiver connectivityReceiver;

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        // Always empty, whichever source is currently open.
        return Collections.emptyMap();
    }

    public CustomDataSource(Context context, TransferListener transferListener, DataSource networkDataSource, PlayerContext playerController) {
        lock = new Object();
        networkSource = Assertions.checkNotNull(networkDataSource);
        fileSource = new FileDataSource();
        assetSource = new AssetDataSource(context);
        contentSource = new ContentDataSource(context);
        // The network source is not given the listener here; DataSourceFactoryImpl passes the same
        // listener when it creates that source.
        if (transferListener != null) {
            fileSource.addTransferListener(transferListener);
            assetSource.addTransferListener(transferListener);
            contentSource.addTransferListener(transferListener);
        }
        zipSource = new ZipDataSource(transferListener);
        this.playerController = playerController;
    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        networkSource.addTransferListener(listener);
        fileSource.addTransferListener(listener);
        assetSource.addTransferListener(listener);
        contentSource.addTransferListener(listener);
        zipSource.addTransferListener(listener);
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        // open must not be called twice without a close in between, because close is what clears
        // currentSource.
        Assertions.checkState(currentSource == null);

        String scheme;
        // Prefers an offline copy of a remote resource when one exists
        if (!Util.isLocalFileUri(dataSpec.uri) && playerController != null) {
            String offlineCacheRoot = this.playerController.getOfflinePath();
            if (offlineCacheRoot != null) {
                // The cache path is the offline root with a path derived from the remote URI
                // appended. The swap happens only when that file exists, so a missing offline copy
                // falls back to the original URI.
                String offlineZipCacheLocation = offlineCacheRoot + CachePaths.fromUri(dataSpec.uri);
                Uri newUri = Uri.parse(offlineZipCacheLocation);
                if (new File(newUri.getPath()).exists()) {
                    // Only the URI changes; position, length, key and flags are carried over so
                    // ranged requests still apply to the local copy.
                    dataSpec = new DataSpec(newUri, dataSpec.httpBody, dataSpec.absoluteStreamPosition, dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags);
                }
            }
        }

        this.uri = dataSpec.uri;
        scheme = dataSpec.uri.getScheme();
        if (Util.isLocalFileUri(this.uri)) {
            String path = dataSpec.uri.getPath();
            // A local file URI under /android_asset/ is read through the asset source rather than
            // as a plain file.
            if (path.startsWith("/android_asset/")) {
                currentSource = assetSource;
            } else {
                currentSource = fileSource;
            }
        } else if ("asset".equals(scheme)) {
            currentSource = assetSource;
        } else if ("content".equals(scheme)) {
            currentSource = contentSource;
        } else if ("zip".equals(scheme)) {
            currentSource = zipSource;
        } else {
            currentSource = networkSource;
        }
        // On a failed open, the source is reopened at most once and only if waitForConnectivity
        // throws the retry signal. In every other case the original exception is rethrown, and a
        // failure of the second open propagates as is.
        try {
            return currentSource.open(dataSpec);
        } catch (IOException e) {
            try {
                waitForConnectivity();
            } catch (ConnectivityRetryException e2) {
                SubtitleLog.warn("DataSource", "Connectivity regained, re-opening connection");
                return currentSource.open(dataSpec);
            }
            throw e;
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        try {
            return currentSource.read(buffer, offset, readLength);
        } catch (IOException e) {
            // If the wait ends with connectivity back, the ConnectivityRetryException thrown here
            // replaces e and leaves read as the IOException the caller sees. Otherwise the
            // original error is rethrown.
            waitForConnectivity();
            throw e;
        }
    }

    // Blocks until connectivity returns, then throws so the caller can retry
    private void waitForConnectivity() throws ConnectivityRetryException {
        // Returns without waiting when waiting is turned off globally, when the failing source is
        // not the network source, or when there is no player context to register against.
        if (!PlayerSDK.waitForConnectivity) {
            return;
        }
        if (currentSource != networkSource) {
            return;
        }
        if (playerController == null) {
            return;
        }
        synchronized (lock) {
            // A registered receiver means another thread is already waiting, so this thread
            // returns at once and its caller rethrows the original error.
            if (connectivityReceiver != null) {
                return;
            }
            // If the network is up, the failure was not a connectivity problem and there is
            // nothing to wait for.
            if (isNetworkAvailable()) {
                return;
            }
            this.playerController.getListeners().notifyConnectivityLost();
            SubtitleLog.warn("DataSource", "No network connection available, registering connectivity listener and waiting...");
            registerConnectivityListener(playerController);
            try {
                // wait releases the lock, so the receiver and the player-context listener can take
                // it and call notifyAll. Either one ends this wait.
                lock.wait();
            } catch (InterruptedException e) {
                // On interrupt, the receiver and handler thread are torn down and the method
                // returns normally, so the caller rethrows its original error.
                unregisterConnectivityListener(playerController);
                return;
            }
            SubtitleLog.info("DataSource", "Connectivity regained!");
            this.playerController.getListeners().notifyConnectivityRestored();
            // Reached after either wake-up path, whether the receiver saw the network again or the
            // player-context listener fired.
            throw new ConnectivityRetryException();
        }
    }

    @Override
    public final Uri getUri() {
        if (currentSource == null) {
            return null;
        }
        return currentSource.getUri();
    }

    @Override
    public final void close() {
        // currentSource is cleared even when closing it throws, so a later open passes its state
        // check. The Throwable is only logged.
        if (currentSource != null) {
            try {
                currentSource.close();
            } catch (Throwable throwable) {
                try {
                    SubtitleLog.error("DataSource", "Error while closing source: " + throwable.getMessage());
                } finally {
                    currentSource = null;
                }
                return;
            }
            currentSource = null;
        }
    }

    /**
     * Receives connectivity broadcasts on the handler thread, not on the thread blocked in
     * waitForConnectivity.
     */
    final class ConnectivityReceiver extends BroadcastReceiver {
        private ConnectivityReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            synchronized (CustomDataSource.this.lock) {
                // Broadcasts that still show no network are ignored and the waiter keeps sleeping.
                if (isNetworkAvailable()) {
                    try {
                        unregisterConnectivityListener(playerController);
                    } finally {
                        // notifyAll sits in finally so the waiting thread is woken even if
                        // unregistering throws.
                        CustomDataSource.this.lock.notifyAll();
                    }
                }
            }
        }
    }

    static boolean isNetworkAvailable() {
        // Uses the SDK-wide checker if one is set. Otherwise it builds a checker that also
        // requires a fixed host name to resolve, which is a blocking DNS lookup done while the
        // caller holds the lock.
        ConnectivityChecker connectivityCheck = PlayerSDK.connectivityCheck;
        if (connectivityCheck == null) {
            connectivityCheck = new ConnectivityCheck(PlayerSDK.getContext(), "google.com");
        }
        return connectivityCheck.hasConnectivity();
    }

    /**
     * Registered with the player context only while a thread waits. When it fires, it removes the
     * receiver and wakes the waiter, so a released player does not leave a thread blocked.
     */
    private final MediaEventListener connectivityListener = new NoOpTrackListener() {
        @Override
        public final void onEvent(PlayerContext playerContext) {
            synchronized (lock) {
                try {
                    SubtitleLog.info("DataSource", "PlayerController released, removing connectivity change listener");
                    unregisterConnectivityListener(playerContext);
                } finally {
                    lock.notifyAll();
                }
            }
        }
    };

    /**
     * Safe to call when nothing is registered: each resource is released only if present, and all
     * three fields are then cleared so a later register starts fresh.
     */
    void unregisterConnectivityListener(PlayerContext playerContext) {
        if (playerContext == null) {
            return;
        }
        if (connectivityReceiver != null) {
            playerContext.context.unregisterReceiver(connectivityReceiver);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handler = null;
        handlerThread = null;
        connectivityReceiver = null;
        playerContext.removeListener(connectivityListener);
    }

    private void registerConnectivityListener(PlayerContext playerContext) {
        if (playerContext == null) {
            return;
        }
        // Any receiver left over from an earlier wait is removed first, so at most one receiver is
        // registered.
        if (connectivityReceiver != null) {
            unregisterConnectivityListener(playerContext);
        }
        if (handler == null) {
            // A handler thread is created only when none exists; unregister quits it and clears
            // the handler.
            handlerThread = new HandlerThread("Connectivity-Checker", 1);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        connectivityReceiver = new ConnectivityReceiver();
        // Passing the handler makes onReceive run on the connectivity-checker thread. That is what
        // lets it fire while the reading thread sits in lock.wait.
        playerContext.context.registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), null, handler);
        playerContext.addListener(connectivityListener);
    }
}
