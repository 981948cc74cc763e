/*
 * Downloader for content at a single URL. It reads the URL, download id, folder and DRM
 * configuration from the params bundle. start2 applies the request parameters to the factory,
 * creates a DownloadHandler and sends the request. The handler calls openDownload to build a
 * one-chunk Download, then onDownloadReady, which adds subtitles and passes the result on, or
 * onDownloadError, which reports the failure.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import java.io.File;

final class UrlDownloader extends BaseDownloader implements DownloadHandler.DownloadCallback {
    private final String downloadId;
    private final String downloadFolder;
    private final DrmConfig drmConfig;
    private final boolean hdFilter;
    private final Looper looper;
    private Context context;
    private DataSourceFactory requestBuilder;
    private BaseDownloader.Callback2 callback;
    private DownloadHandler downloader;
    private String url;

    UrlDownloader(Bundle params, boolean hdFilter) {
        this(params, hdFilter, null);
    }

    private UrlDownloader(Bundle params, boolean hdFilter, Looper looper) {
        super(params);
        this.url = params.getString("INTENT_URL");
        this.downloadId = params.getString("INTENT_DOWNLOAD_ID");
        this.downloadFolder = params.getString("INTENT_DOWNLOAD_FOLDER");
        this.drmConfig = (DrmConfig)params.getParcelable(
        "INTENT_DRM_CONFIGURATION");
        this.hdFilter = hdFilter;
        // The looper is set to null whatever is passed, and start2 hands that null to
        // DownloadHandler.
        this.looper = null;
    }

    @Override
    final void start2(Context context, DataSourceFactory dataSourceFactory, Callback2 callback) {
       // Headers and query values are applied before the handler is created and the request is
       // sent, so the first request already carries them.
       applyRequestParams(dataSourceFactory);
        this.context = context;
        this.requestBuilder = dataSourceFactory;
        this.callback = callback;
        this.downloader = new DownloadHandler(context, 
									dataSourceFactory, 
									this,
									this.params, 
									this.looper);
        this.downloader.sendDownloadRequest(this.url);
    }

    @Override
    public final void onDownloadError(Exception exception) {
        if (this.callback != null) {
            this.callback.onFailed(exception);
        }

    }

    @Override
    public final void onDownloadReady(Download download) {
       // Subtitles are added only when a callback is set, right before the download is handed to
       // it.
       if (this.callback != null) {
            this.addSubtitles(download);
            this.callback.onDownloaded(download);
        }
    }

    @Override
    public final Download openDownload(String contentUrl, ByteCountingStream loaderInput) {
        // Example: a download folder /data/dl and a URL whose last path segment is movie.mp4 give
        // the chunk path /data/dl/movie.mp4. The chunk is pending only when the input reports a
        // positive length.
        Download download = new Download(this.downloadId, contentUrl, new File(this.downloadFolder), false);
        download.drmConfiguration = this.drmConfig;
        Uri uri = Uri.parse(contentUrl);
        DownloadChunk chunk = new DownloadChunk(uri, 3, -1, -1L, -1L, 0L, loaderInput.length);
        chunk.sequenceNumber = download.nextSequence();
        chunk.trackIndex = 0;
        StringBuilder localPath = new StringBuilder();
        localPath.append(this.downloadFolder);
        localPath.append("/");
        localPath.append(uri.getLastPathSegment());
        chunk.localFilePath = localPath.toString();
        chunk.pending = loaderInput.length > 0L;
        download.setChunks(new DownloadChunk[]{chunk});
        download.localFilePath = chunk.localFilePath;
        // addSubtitles later passes this stopReason to every TrackDownload it creates.
        download.stopReason = 3;
        return download;
    }
}
