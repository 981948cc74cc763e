/*
 * Runs the download queue as a started and bound service. onCreate refuses to run unless the
 * downloader plugin has started. It then builds disk storage, a main-looper event handler and the
 * download manager, and requests the next download. onStartCommand goes foreground when the
 * plugin's manager supplies a notification and a positive id. A nested receiver handles local
 * download broadcasts and the system storage-OK broadcast: it refreshes the notification on each
 * local event, then resumes, pauses or stops the service according to the action. onDestroy sends
 * the manager message 7, unregisters the receivers and flushes storage.
 */
package com.branovex.sdk.downloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.branovex.android.PlayerSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DataSourceFactory;
import unnamed.DiskSpaceChecker;
import unnamed.Download;
import unnamed.DownloadEventHandler;
import unnamed.DownloadHandler2;
import unnamed.DownloadServiceBinder;
import unnamed.DownloadStorage;
import unnamed.DownloaderPlugin;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.SubtitleLog;

/**
 * Download Service. Manages the download queue and holds notifications.
 */
public class DownloadService extends Service {

    /**
     * Runs on the main looper; saveDownload posts message 4 to it, and the receiver calls its
     * storage notifications.
     */
    private DownloadEventHandler handler;
    /**
     * Created and registered in onCreate, unregistered and dropped in onDestroy.
     */
    private LocalReceiver receiver;
    public DownloadHandler2 downloadManager;
    private DownloadStorage storage;
    private DownloadServiceBinder serviceBinder;
    public DataSourceFactory notificationBuilder;


    /**
     * Whether the service has been started and not yet stopped.
     */
    public boolean running;

    @Override
    public void onCreate() {
        // Without a started plugin the service throws during creation, so nothing else in it is
        // set up.
        if (!DownloaderPlugin.started) {
            final String error = "Downloader Plugin is not registered! Please call PlayerSDK.register(new DownloaderPlugin()) before you initialize the SDK";
            SubtitleLog.error("DownloadService", error);
            throw new RuntimeException(error);
        }

        notificationBuilder = null;
        // Storage lives in the app-private downloads-storage directory.
        storage = new DownloadStorage(getApplicationContext().getDir("downloads-storage", MODE_PRIVATE));
        handler = new DownloadEventHandler(Looper.getMainLooper());
        // The manager gets the shared network configuration and the handler, so its events come
        // back on the main thread.
        downloadManager = new DownloadHandler2(getApplicationContext(), storage, PlayerSDK.networkConfiguration, handler);
        serviceBinder = new DownloadServiceBinder(this);

        receiver = new LocalReceiver();
        // Registration checks the next download's disk space, so it must come after the manager
        // and handler are built.
        receiver.setupBroadcasts();

        // once we are started we request downloading if possible.
        downloadManager.requestNextDownload();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        SubtitleLog.info("DownloadService", "Download service started");
        running = true;
        Notification notification = null;
        int id;
        // With no plugin manager the id falls to -1, which the check below treats as having no
        // notification.
        if (DownloaderPlugin.manager != null) {
            notification = DownloaderPlugin.manager.createNotification(serviceBinder, getApplicationContext());
            id = DownloaderPlugin.manager.notificationId;
        } else {

            id = -1;
        }
        // startForeground needs a real notification and a non-zero id; here any id of 0 or less
        // skips promotion, and the service keeps running in the background.
        if (notification == null || id <= 0) {
            SubtitleLog.error("DownloadService", "Cannot promote DownloadService to foreground with no notification");
        } else {
            SubtitleLog.debug("DownloadService", "Promoting to foreground");
            startForeground(id, notification);
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SubtitleLog.info("DownloadService", "Stopping Download service");
        running = false;
        if (downloadManager != null) {
            // Message 7 is posted to the manager's handler before the service drops its reference.
            downloadManager.handler.obtainMessage(7).sendToTarget();
            downloadManager = null;
        }
        // Storage is flushed last, after the receivers stop delivering events.
        receiver.tearDownBroadcasts();
        receiver = null;
        try {
            storage.saveAll();
        } catch (IOException e) {
            SubtitleLog.errorWithThrowable("DownloadService", "Error while closing storage: " + e.getMessage(), e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, separate from serviceBinder, which is used for
        // notifications.
        return new DownloadServiceBinder(this);

    }

    public final void saveDownload(Download download) throws IOException {
        // The single download is saved and then everything is flushed, before message 4 announces
        // its id.
        this.storage.save(download);
        this.storage.saveAll();

        Message message = handler.handler.obtainMessage(4);
        message.obj = download.downloadId;
        message.sendToTarget();
        SubtitleLog.info("DownloadService", "Created and saved download " + download.downloadId);
    }

    public final List<Download> getDownloads() throws IOException {
        List<Download> downloads = new ArrayList<>();
        // Ids come from the storage metadata; ids whose load returns null are skipped.
        String[] downloadIds = storage.getMetaData().values;
        for (String downloadId : downloadIds) {
            Download download = storage.load(downloadId);
            if (download != null) {
                downloads.add(download);
            }
        }
        return downloads;
    }

    /**
     * Pauses all downloads in state 1 with reason 0.
     */
    private void pauseRunningDownloads() {
        List<Download> downloads;
        try {
            // An IOException is logged and nothing is paused.
            downloads = getDownloads();
        } catch (IOException e) {
            SubtitleLog.errorWithThrowable("DownloadService", "Error while getting downloads: " + e.getMessage(), e);
            downloads = null;
        }
        if (downloads != null) {
            for (Download download : downloads) {
                if (download.state == 1) {
                    // Only state 1 is paused, with false and reason 0.
                    downloadManager.requestPause(download.downloadId, false, 0);
                }
            }
        }
    }

    /**
     * Pauses all downloads in state 0 or 1 with reason 4.
     */
    private void pauseUnfinishedDownloads() {
        List<Download> downloads;
        try {
            downloads = getDownloads();
        } catch (IOException e) {
            SubtitleLog.errorWithThrowable("DownloadService", "Error while getting downloads: " + e.getMessage(), e);
            downloads = null;
        }
        if (downloads != null) {
            for (Download download : downloads) {
                int state = download.state;
                // States 0 and 1 are paused with reason 4; every other state is left as is.
                if (state != 1 && state != 0) {
                    continue;
                }
                downloadManager.requestPause(download.downloadId, false, 4);
            }
        }
    }

    /**
     * Handle local broadcasts.
     */
    final class LocalReceiver extends BroadcastReceiver {
        boolean registered;

        @Override
        public void onReceive(Context context, Intent intent) {
            SubtitleLog.verbose("DownloadService", "Local Broadcast event: " + intent.getAction());
            // Every local event, including progress, re-posts the notification whenever a plugin
            // manager exists.
            boolean hasNotification = false;
            try {
                if (DownloaderPlugin.manager != null) {
                    hasNotification = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hasNotification) {
                Notification notification = DownloaderPlugin.manager.createNotification(serviceBinder, getApplicationContext());
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                int notificationId = DownloaderPlugin.manager.notificationId;
                if (notificationManager != null) {
                    notificationManager.notify(notificationId, notification);
                }
            }

            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    // A deletion may free space, so if the next download's folder now has enough
                    // room, storage is reported as OK.
                    case "com.branovex.downloads.action.deleted":
                        if (downloadManager != null) {
                            try {
                                Download download = downloadManager.findNextDownload(true);
                                if (download != null && DiskSpaceChecker.hasEnoughDiskSpace(download.localBaseFolder)) {
                                    handler.notifyStorageOk();
                                }
                            } catch (IOException e) {
                                // no op, cant help this right now
                            }
                        }
                        break;
                    case "com.branovex.downloads.action.no.pending":
                        // stopForeground(!clicked) keeps the notification when the manager reports
                        // it visible for this binder and removes it otherwise.
                        boolean clicked = false;
                        if (DownloaderPlugin.manager != null) {
                            clicked = DownloaderPlugin.manager.isVisibleFor(serviceBinder);
                        }
                        SubtitleLog.debug("DownloadService", "Stopping foreground");
                        stopForeground(!clicked);
                        stopSelf();
                        running = false;
                        break;
                    case "com.branovex.downloads.action.storage_low":
                        // Storage-low mode 2 pauses only state-1 downloads; any other mode pauses
                        // states 0 and 1.
                        if (DownloaderPlugin.storageLowMode == 2) {
                            pauseRunningDownloads();
                        } else {
                            pauseUnfinishedDownloads();
                        }
                        break;
                    case "com.branovex.downloads.action.storage_ok":
                        // Storage being OK again restarts the queue through the manager.
                        downloadManager.requestNextDownload();
                        break;

                }
            }
        }

        /**
         * Registered with the application context for the system broadcast, separately from the
         * local receiver.
         */
        final BroadcastReceiver storageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    case Intent.ACTION_DEVICE_STORAGE_OK:
                        SubtitleLog.debug("DownloadService", "Received system event: ACTION_DEVICE_STORAGE_OK");
                        handler.notifyStorageOk();
                        break;
                }
            }
        };

        void setupBroadcasts() {
            // The registered flag prevents double registration and, in tearDownBroadcasts,
            // unregistering receivers that were never registered.
            if (!registered) {
                SubtitleLog.debug("DownloadService", "Starting local broadcast receiver");
                IntentFilter filter = new IntentFilter();
                // A category is added to the filter, so broadcast intents must carry it to match.
                filter.addCategory("com.branovex.intent.downloads");
                filter.addAction("com.branovex.downloads.action.no.pending");
                filter.addAction("com.branovex.downloads.action.progress");
                filter.addAction("com.branovex.downloads.action.completed");
                filter.addAction("com.branovex.downloads.action.created");
                filter.addAction("com.branovex.downloads.action.deleted");
                filter.addAction("com.branovex.downloads.action.error");
                filter.addAction("com.branovex.downloads.action.started");
                filter.addAction("com.branovex.downloads.action.stopped");
                filter.addAction("com.branovex.downloads.action.storage_low");
                filter.addAction("com.branovex.downloads.action.storage_ok");
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this, filter);

                IntentFilter storageIntentFilter = new IntentFilter();
                storageIntentFilter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
                getApplicationContext().registerReceiver(storageReceiver, storageIntentFilter);
                // Unless the mode is 2, low disk space for the next download is reported right
                // away at setup instead of waiting for a broadcast.
                if (DownloaderPlugin.storageLowMode != 2) {
                    try {
                        Download download = downloadManager.findNextDownload(true);
                        if (download != null && !DiskSpaceChecker.hasEnoughDiskSpace(download.localBaseFolder)) {
                            handler.notifyStorageState(false);
                        }
                    } catch (IOException e) {
                        SubtitleLog.warnWithThrowable("DownloadService", "Unable to check storage for current downloads: " + e.getMessage(), e);
                    }
                }
                registered = true;
            }
        }

        void tearDownBroadcasts() {
            // Both receivers are unregistered together, mirroring setupBroadcasts.
            if (registered) {
                SubtitleLog.debug("DownloadService", "Stopping local broadcast receiver");
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this);
                getApplicationContext().unregisterReceiver(storageReceiver);
                registered = false;
            }
        }
    }
}
