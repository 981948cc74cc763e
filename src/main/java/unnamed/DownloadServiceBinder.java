/*
 * Binder that a client of DownloadService uses to call into the service. enqueue adds a subtitle
 * chunk for each default text track and saves the download. It then starts the service if it is
 * not running, and posts code 1 with the id to the download manager's handler. startDownload
 * chooses a downloader from the content type, builds filters from the params with PlayerSDK
 * defaults, picks a DataSourceFactory, and relays the outcome to the caller's callback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.branovex.android.PlayerSDK;
import com.branovex.sdk.downloader.DownloadService;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public final class DownloadServiceBinder extends Binder {
    private final DownloadService service;

    public DownloadServiceBinder(DownloadService service) {
        this.service = service;
    }

    /**
     * The checked IOException from the service is rethrown unchecked, so callers don't have to
     * declare it.
     */
    public final List<Download> getDownloads() {
        try {
            return this.service.getDownloads();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * When the service has no download manager yet, the message is not sent.
     */
    public final void sendNoPending(String downloadId) {
        DownloadService service = this.service;
        if (service.downloadManager != null) {
            Message message = service.downloadManager.handler.obtainMessage(2);
            message.obj = downloadId;
            message.sendToTarget();
        }
    }

    public final void enqueue(Download download, boolean startNow) {
        // Every text track is cast to TrackLanguage, so the array must hold only that type.
        BaseTrackInfo[] textTracks = download.getTextTracks();

        if (textTracks != null && textTracks.length > 0) {
            List<DownloadChunk> linkedList = new LinkedList<>();
            int trackLanguagesCount = textTracks.length;

            for (int i = 0; i < trackLanguagesCount; i++) {
                TrackLanguage trackLanguage = (TrackLanguage) textTracks[i];
                // addSubtitles marks each track it adds as default, and keeps the subtitle URL in
                // label.
                if (trackLanguage.isDefault) {
                    DownloadChunk downloadChunk = new DownloadChunk(Uri.parse(trackLanguage.label), 2, 2, -1L, -1L, 0L, -1L);
                    downloadChunk.trackIndex = trackLanguage.groupIndex;
                    // Each chunk takes the download's next sequence number. Its local file is
                    // resolved under localBaseFolder with an empty suffix.
                    downloadChunk.sequenceNumber = download.nextSequence();
                    downloadChunk.localFilePath = DownloadChunk.resolveLocalFile(downloadChunk, download.localBaseFolder.getAbsolutePath(), "").getAbsolutePath();
                    linkedList.add(downloadChunk);
                }
            }

            if (linkedList.size() > 0) {
                DownloadChunk[] downloadChunkArr = new DownloadChunk[linkedList.size()];
                linkedList.toArray(downloadChunkArr);
                download.addChunks(downloadChunkArr);
            }
        }

        try {
            // The download is saved before the service is started and the manager is told about
            // the id.
            this.service.saveDownload(download);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        DownloadService service = this.service;
        String downloadId = download.downloadId;

        // The running flag is set here, so later enqueues skip the start while it stays true.
        if (!service.running) {
            SubtitleLog.info("DownloadService", "Starting Download service");
            Intent serviceIntent = new Intent(service.getApplicationContext(), DownloadService.class);
            // From API 26 a background app has to use startForegroundService to start a service.
            if (Build.VERSION.SDK_INT >= 26) {
                SubtitleLog.debug("DownloadService", "Starting foreground service");
                service.startForegroundService(serviceIntent);
            } else {
                service.startService(serviceIntent);
            }

            service.running = true;
        }

        // Message code 1 on the manager's handler carries the id of the download that was just
        // saved.
        if (service.downloadManager != null) {
            Message message = service.downloadManager.handler.obtainMessage(1);
            message.obj = downloadId;
            message.sendToTarget();
        }
    }

    public final void startDownload(Context context, Bundle params, BaseDownloader.Callback2 callback) {
        BaseDownloader downloader = null;
        // -1 means no type was given. The type is then inferred from INTENT_URL when one exists.
        int contentType = params.getInt("INTENT_CONTENT_TYPE", -1);
        if (contentType == -1) {
            String url = params.getString("INTENT_URL");
            if (url != null) {
                contentType = PlayerConfig.inferContentType(url);
            }
        }

        // hdFilter is true when ProtectionChecker rejects the HD filter level for the given DRM
        // configuration. The level comes from params, or PlayerSDK.hdContentFilter when absent.
        boolean hdFilter = !ProtectionChecker.isAllowed(params.getInt("INTENT_HD_CONTENT_FILTER", PlayerSDK.hdContentFilter), (DrmConfig) params.getParcelable("INTENT_DRM_CONFIGURATION"));
        Point requestedSize = (Point) params.getParcelable("INTENT_VIDEO_SIZE_FILTER");
        Point sizeFilter;
        if (requestedSize == null) {
            sizeFilter = PlayerSDK.defaultSurfaceSize;
        } else {
            sizeFilter = requestedSize;
        }

        int codecFilter = params.getInt("INTENT_VIDEO_CODEC_FILTER", PlayerSDK.videoCodecFilter);
        // Only 0, 2 and 3 choose a downloader. Any other value, including an unresolved -1, leads
        // to the "No valid downloader found" failure.
        switch (contentType) {
            case 0:
                downloader = new DashDownloadTask(params, hdFilter, codecFilter, sizeFilter);
                break;
            case 2:
                downloader = new ManifestDownloadTask(params, hdFilter, codecFilter, sizeFilter);
                break;
            case 3:
                downloader = new UrlDownloader(params, hdFilter);
        }

        if (downloader != null) {
            DataSourceFactory dataSourceFactory;
            // The service's notificationBuilder is used as the factory when present; otherwise a
            // new DataSourceFactoryImpl is made from the application context.
            if (this.service.notificationBuilder == null) {
                dataSourceFactory = new DataSourceFactoryImpl(this.service.getApplicationContext());
            } else {
                dataSourceFactory = this.service.notificationBuilder;
            }

            // The wrapper lets a null callback silently drop the result.
            downloader.start2(context, dataSourceFactory, new BaseDownloader.Callback2() {
                @Override
                public final void onFailed(Exception exception) {
                    if (callback != null) {
                        callback.onFailed(exception);
                    }

                }

                @Override
                public final void onDownloaded(Download download) {
                    if (callback != null) {
                        callback.onDownloaded(download);
                    }

                }
            });
        } else if (callback != null) {
            callback.onFailed(new Exception("No valid downloader found"));
        }
    }
}
