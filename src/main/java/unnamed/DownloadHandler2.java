package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;

import unnamed.DrmLicenseLoader.LicenseLoaderListener;

/**
 * Handler running on a background thread that schedules downloads and the download of their chunks.
 */
public final class DownloadHandler2 implements Handler.Callback {

   // Internal state variables
   public  final Handler                  handler;          // The message handler for the Download Loop
   /**
    * Every message below runs on this one thread, in order. Loaders only post progress through
    * sendProgress instead of touching the counters.
    */
   private final HandlerThread            handlerThread;    // Background thread for Download Handling
   private final ChunkLoader.Callback chunkCallback =           // Callback used for new downloads
         new ChunkLoadCallback();

   // External References
   private final NetworkConfiguration playerConfig;       // Player configuration specific for network access
   /**
    * volatile so a write made on one thread is seen on the others.
    */
   private volatile String                currentDownloadId;// Store if we are currently downloading something
   private DataSourceFactoryImpl        sessionManager;   // Data source factory used for the download requests
   private final DownloadStorage          downloadStore;    // Storage for persisting download data
   private final DownloadEventHandler         downloadListener; // Download listener for informing the client
   private final ChunkLoader     scheduler;        // Implementation of chunk scheduling

   // Internal variables
   private boolean hasQueuedDownloads;
   /**
    * activeChunkCount and waitingForChunks work as a pair. Once no chunk is left, the count of
    * still-running chunks is stored, and each completion callback counts it down.
    */
   private int     activeChunkCount;
   private boolean waitingForChunks;
   private long    lastStatusUpdate;
   private long    lastProgressUpdate;

   // Constructor : instantiates internal state
   public DownloadHandler2(Context context, DownloadStorage storage, NetworkConfiguration config,
         DownloadEventHandler listener) {

   	SubtitleLog.debug("DownloadHandler", "Created");

      // Set members and build internal state
      downloadStore = storage;
      downloadListener = listener;
      sessionManager = new DataSourceFactoryImpl(context);

      handlerThread = new HandlerThread("Download-Handler", 4);
      handlerThread.start();
      handler = new Handler(handlerThread.getLooper(), this);

      scheduler = new LoadTaskExecutor("Offline-Downloader", DownloaderPlugin.parallelChunks,
            DownloaderPlugin.threadPriority);

      playerConfig = config;
   }

   private boolean isSchedulerBusy() {
      return scheduler != null && scheduler.isActive();
   }

   public final void requestNextDownload() {
      handler.obtainMessage(MSG_START_NEXT).sendToTarget();
   }

   public final void requestPause(String downloadId, boolean isCancel, int reason) {
      Message message = handler.obtainMessage(MSG_PAUSE_DOWNLOAD);
      message.obj = downloadId;
      message.arg1 = (isCancel ? 1 : 0);
      message.arg2 = reason;
      message.sendToTarget();
   }

   // MESSAGES for all types of requests
   final static int MSG_PROGRESS       = 0;    // Updates the progress for the given download. arg1=persist
   final static int MSG_ADD_DOWNLOAD   = 1;    // Adds the given download to the loop
   final static int MSG_DELETE_DOWNLOAD= 2;    // Deletes a download (and its binary data)
   final static int MSG_START_DOWNLOAD = 3;    // Starts a previously paused download
   final static int MSG_PAUSE_DOWNLOAD = 4;    // Pauses a currently running download
   final static int MSG_START_NEXT      = 5;    // Triggers the next Download to start (lazy approach)
   final static int MSG_EXIT            = 7;    // Trigger exit of this thread

   // Notify the download loop that a certain chunk has been downloaded. This is meant as a fire-and-forget
   // call, so the chunks download will not be interrupted if the download loop is not yet ready
   final void sendProgress(String downloadId, int totalSize, boolean persist) {
      // Only posts a message, so the loader thread never waits on the handler thread. arg2 holds
      // the byte count as an int; loaders reset their count after each 512 KiB batch.
      Message message = handler.obtainMessage(MSG_PROGRESS);
      message.obj = downloadId;
      message.arg1 = (persist ? 1 : 0);
      message.arg2 = totalSize;
      message.sendToTarget();
   }

   // Handle the different message requests for launching downloads
   @Override
   public final boolean handleMessage(Message msg) {
      boolean persist;
      switch (msg.what) {
         case MSG_PROGRESS:

            persist = (msg.arg1 > 0);
            updateProgress((String) msg.obj, persist, msg.arg2);

            break;

         case MSG_START_DOWNLOAD:
            startDownload((String) msg.obj);
            break;

         case MSG_START_NEXT:
            try {
               processQueue();
            } catch (IOException e) {
               SubtitleLog.error("DownloadHandler", "Error starting next download: " + e.toString());
            }
            break;

         case MSG_PAUSE_DOWNLOAD:
            String downloadId = (String) msg.obj;
            final boolean shouldRestart = (msg.arg1 == 1);
            final int reason = msg.arg2;

            try {
               // Try to find the download in the store
               final Download download = downloadStore.load(downloadId);

               // Did we find a download to pause?
               if (download == null) {
                  SubtitleLog.warn("DownloadHandler", "Download with ID " + downloadId + " not found! Can not pause download");
               } else if (download.state != 0 && download.state != 1) {
                  // Not a valid state
               } else {
                  if (isCurrentDownload(download)) {
                     // Reset any current state of this download (chunks might still be downloaded)
                     waitingForChunks = false;
                     activeChunkCount = 0;
                     clearCurrentDownload();
                  }

                  // Save the paused status and notify the app
                  downloadStore.setPriority(downloadId, reason);

                  Message messageEvent = downloadListener.handler.obtainMessage(0);
                  messageEvent.obj = downloadId;
                  messageEvent.sendToTarget();

                  SubtitleLog.info("DownloadHandler", (reason == 4 ? "Paused" : "Queued") + " download " + downloadId);

                  // Process the next one
                  if (shouldRestart) {
                     processQueue();
                  } else if (findNextDownload(false) == null) {
                     downloadListener.notifyNoPending();
                  }
               }
            } catch (Exception e) {
               SubtitleLog.error("DownloadHandler", "Error pausing download: " + downloadId + ", " + e.toString());
               downloadListener.notifyError(downloadId, e);
            }
            break;

         case MSG_DELETE_DOWNLOAD:
            downloadId = (String) msg.obj;

            try {
               // Try to find the download in the store
               final Download download = downloadStore.load(downloadId);

               // Did we find a download to delete?
               if (download == null) {
                  SubtitleLog.warn("DownloadHandler", "Download with ID " + downloadId + " not found! Can not delete download");
               } else {
                  // Read before clearCurrentDownload cancels the scheduler. The queue is resumed
                  // only if it was running when the delete arrived.
                  final boolean nextDownload = (scheduler != null && scheduler.isRunning());

                  if (isCurrentDownload(download)) {
                     waitingForChunks = false;
                     activeChunkCount = 0;
                     clearCurrentDownload();
                  }

                  // Delete all chunks from disk
                  FileUtil.deleteRecursively(download.localBaseFolder);

                  // Finally delete from the download store
                  downloadStore.remove(downloadId);

                  Message messageEvent = downloadListener.handler.obtainMessage(3);
                  messageEvent.obj = downloadId;
                  messageEvent.sendToTarget();

                  SubtitleLog.info("DownloadHandler", "Deleted download " + downloadId);

                  // Start the next download?
                  if (nextDownload) {
                     processQueue();
                  }
               }
            } catch (Exception e) {
               SubtitleLog.error("DownloadHandler", "Error deleting download: " + downloadId + ", " + e.toString());
               downloadListener.notifyError(downloadId, e);
            }
            break;

         case MSG_ADD_DOWNLOAD:
            startDownload((String) msg.obj);
            break;

         case MSG_EXIT:
            scheduler.release();
            handlerThread.quit();
            break;
      }

      return true;
   }

   ///// INTERNAL MESSAGE HANDLING

   /**
    * Queues download for offline download and updates the binary data if necessary.
    * @param downloadId The ID of the download to add
    */
   private void startDownload(String downloadId) {

      try {
         // Try to find the download in the store
         final Download download = downloadStore.load(downloadId);

         if (download == null) {
            SubtitleLog.warn("DownloadHandler", "Download with ID " + downloadId + " not found! Can not start download");
         } else if (download.state != 4 && download.state != 2) {
            SubtitleLog.warn("DownloadHandler", "Download " + downloadId + " is in state " + download.state + " and can not be started!");
         } else {
            // Queue the download and then process the next one
            downloadStore.setPriority(downloadId, 0);

            if (DownloaderPlugin.enabled) {
               SubtitleLog.info("DownloadHandler", "Queued download " + download.downloadId);
            }

            downloadListener.notifyStarted(downloadId);
            processQueue();
         }
      } catch (Exception e) {
         SubtitleLog.error("DownloadHandler", "Error starting download: " + downloadId + ", " + e.toString());
         downloadListener.notifyError(downloadId, e);
      }
   }

   private void updateProgress(String downloadId, boolean persist, int total) {

      // Check if we need to throttle the progress updates or not
      final long now = System.currentTimeMillis();
      final boolean sendProgressUpdate;
      final boolean statusUpdate;

      // A chunkTimeout of 0 turns throttling off. Otherwise a persisting update always passes and
      // the others wait out the timeout. With 2000 ms, after a flagged update at time T, one at
      // T+900 is not flagged and one at T+2100 is.
      if (DownloaderPlugin.chunkTimeout == 0) {
         sendProgressUpdate = true;
      } else {
         sendProgressUpdate = persist || (now - lastProgressUpdate >= DownloaderPlugin.chunkTimeout);
         if (sendProgressUpdate) {
            lastProgressUpdate = now;
         }
      }

      // Send status update at least once every second
      statusUpdate = (now - lastStatusUpdate >= 1000);
      if (statusUpdate) {
         lastStatusUpdate = now;
      }

      try {
         // The bytes are always added; only the flag passed along depends on the throttling.
         downloadStore.addDownloaded(downloadId, sendProgressUpdate, total);
      } catch (IOException e1) {
         SubtitleLog.errorWithThrowable("DownloadHandler", "Error while storing download state after progress: " + e1.getMessage(), e1);
      }

      try {
         final Download download = downloadStore.load(downloadId);
         // Paused or failed downloads still get bytes added from chunks that finish late, but no
         // progress notification.
         if (download != null && (download.state == 4 || download.state == 2)) {
            return;
         }
      } catch (IOException e) {
         SubtitleLog.errorWithThrowable("DownloadHandler", "Unable to access download while checking progress: "
               + e.getMessage(), e);
      }

      if (statusUpdate) {
         // Notify the download status of the progress
         downloadListener.notifyProgress(downloadId);
      }
   }

   // HELPERS

   private void startChunk(ChunkLoadable chunkLoader, ChunkLoader.Callback callback) {

      if (!scheduler.isActive()) {
         scheduler.cancel();
      }

      // Set before start so the callbacks and isCurrentDownload can match chunks to the running
      // download.
      currentDownloadId = chunkLoader.downloadId;
      scheduler.start(handlerThread.getLooper(), chunkLoader, callback, playerConfig.segmentsRetryConfiguration.createLoadErrorPolicy());
   }

   private boolean isCurrentDownload(Download currentRequest) {
      return currentDownloadId != null && currentDownloadId.equals(currentRequest.downloadId);
   }

   private void clearCurrentDownload() {
      currentDownloadId = null;

      if (scheduler != null && scheduler.isRunning()) {
         scheduler.cancel();
      }
   }

   /**
    * If currently a download is running, it will try to grab the next chunk and put it to the download queue.
    * If a license needs to be fetched first, this method will also start the fetching.
    *
    * @throws IOException in case an error occurred while interacting with the storage
    */
   private void processQueue() throws IOException {

      // Return if the scheduler does not accept new work
      if (!isSchedulerBusy()) return;

      // Get next download from the storage. Check if we have enough space to continue
      Download requestStorage = findNextDownload(false);
      // Disk space is checked before the download is marked loading. A full disk therefore leaves
      // its state unchanged and only reports the storage state.
      if (requestStorage != null && !DiskSpaceChecker.hasEnoughDiskSpace(requestStorage.localBaseFolder)) {
         downloadListener.notifyStorageState(true);
         return;
      }

      // If we have a null download, we should stop the threading
      if (requestStorage == null) {
         // hasQueuedDownloads makes notifyNoPending fire once when the queue runs dry, not on
         // every later trigger.
         if (hasQueuedDownloads) {
            downloadListener.notifyNoPending();
            SubtitleLog.info("DownloadHandler", "No more downloads found in queue, stopping service");
            hasQueuedDownloads = false;
         }
         return;
      }
      hasQueuedDownloads = true;

      // Check if still downloading a chunk
      if (activeChunkCount > 0) {
         // While the last chunks of a download are still running, nothing new starts. The final
         // completion callback posts the next trigger.
         return;
      }

      // Save download as loading
      downloadStore.setPriority(requestStorage.downloadId, 1);

      // Reset the request properties and apply the download headers
      sessionManager.clearRequestProperties();
      // Headers of the previous download are removed before this download's request and license
      // headers are applied.
      sessionManager.clearDefaultRequestProperties();
      BaseDownloader.addParams(sessionManager, requestStorage.requestHeaders, requestStorage.licenseHeaders);

      // Check if we need to force a new licence
      if (requestStorage.drmConfiguration != null && !requestStorage.isDrmAvailable()) {

         SubtitleLog.debug("DownloadHandler", "Fetching license, download id: " + requestStorage.downloadId);

         // Do not process anything from the queue until the license is done loading
         DrmLicenseLoader.Builder builder = new DrmLicenseLoader.Builder(PlayerSDK.getContext(), requestStorage.remoteUrl,
               requestStorage.drmConfiguration, new LicenseListener(requestStorage.downloadId));
         builder.contentType = requestStorage.stopReason;
         builder.persistent = requestStorage.cacheEnabled;

         // Returns without loading chunks. onLicenseLoaded posts MSG_START_NEXT, so this method
         // runs again after the license request.
         builder.withSessionParams(sessionManager).build().requestLicense();
         return;
      }

      // Not fetching license, download the chunk directly
      while (isSchedulerBusy()) {
         try {
            // Keeps handing out chunks until the scheduler stops accepting work.
            DownloadChunk nextChunk = requestStorage.findNextChunk(sessionManager);

            // Check if we finished downloading
            if (nextChunk == null) {

               // If we have downloaded chunks, we will update the same download object
               // once chunks are finished
               final int downloadingCount = scheduler.getRunningChunkCount();
               // No chunk is left, but some may still be running. Their count is stored and each
               // completion callback counts it down. For example, 3 running chunks complete the
               // download on the third callback.
               if (downloadingCount > 0) {
                  activeChunkCount = downloadingCount;
                  waitingForChunks = true;
                  break;
               }

               // Mark the download as having finished
               downloadStore.setPriority(requestStorage.downloadId, 3);

               // Notify that the download has been completed
               downloadListener.notifyCompleted(requestStorage.downloadId);
               currentDownloadId = null;

               // Check for the next download (if no chunks available)
               requestNextDownload();
               break;
            } else {
               // Set while queued. ChunkLoadable resets it to false when the load ends.
               nextChunk.canceled = true;

               // Warning: this may throw an exception
               ChunkLoadable chunkLoader = new ChunkLoadable(sessionManager.createDataSource(),
                     requestStorage, nextChunk, DownloadHandler2.this);

               // Chunk has been successfully configured, start the download
               if (DownloaderPlugin.enabled) {
                  SubtitleLog.debug("DownloadHandler", "Chunk download queued: " + chunkLoader);
               }

               startChunk(chunkLoader, chunkCallback);
            }
         } catch (Exception e) {
            // Any failure while building or starting a chunk marks the whole download failed (2)
            // and moves on to the next one.
            SubtitleLog.errorWithThrowable("DownloadHandler", "Error while searching for next dynamic chunk: " + e.getMessage(), e);

            // Reset current state
            waitingForChunks = false;
            activeChunkCount = 0;

            // Stop with error
            downloadStore.setPriority(requestStorage.downloadId, 2);
            clearCurrentDownload();
            downloadListener.notifyError(requestStorage.downloadId, e);

            // Check for the next download
            requestNextDownload();
            break;
         }
      }

   }

   final class ChunkLoadCallback implements ChunkLoader.Callback
   {

      @Override
      public final void onLoadCompleted(ChunkLoader.Loadable loadable, long elapsedRealtimeMs,
            long loadDurationMs, Backoff backoff) {

         ChunkLoadable chunkLoader = (ChunkLoadable) loadable;

         // Write debug information
         if (DownloaderPlugin.enabled) {
            SubtitleLog.info("DownloadHandler", "Chunk download complete: " + chunkLoader);
         }

         // Try to let the track synchronize the position
         if (chunkLoader.chunk.track != null) {

            // Find the lowest running chunk of the same type
            DownloadChunk lowestRunning = chunkLoader.chunk;
            // The track start position must not pass a chunk that is still running. A chunk
            // completed at 40, with running chunks of the same type at 20 and 60, gives 20.
            for (ChunkLoader.Loadable runningLoadable : scheduler.getActiveLoadables()) {
               DownloadChunk runningChunk = ((ChunkLoadable)runningLoadable).chunk;
               if (lowestRunning.chunkType == runningChunk.chunkType && lowestRunning.startOffset > runningChunk.startOffset)
                  lowestRunning = runningChunk;
            }
            final TrackDownload track = chunkLoader.chunk.track;
            final DownloadChunk completed = chunkLoader.chunk;

            // Store the new chunk position back to the track download
            synchronized (track) {
               track.startPositionUs = Math.min(completed.startOffset, lowestRunning.startOffset);
               // Guarded so the count never goes below zero.
               if (track.activeChunks > 0)
                  --track.activeChunks;
            }
         }

         // Report the chunk size if the progress was not sent while loading
         if (!chunkLoader.chunk.pending && !chunkLoader.chunk.loading) {
            // Pending chunks already sent their bytes while streaming, and loading marks a chunk
            // reused from disk.
            updateProgress(chunkLoader.downloadId, true, (int)chunkLoader.chunk.downloadedBytes);
         }

         try {
            DownloadStorage storage = downloadStore;
            String downloadId = chunkLoader.downloadId;
            int chunkIndex = chunkLoader.chunk.sequenceNumber;
            // The cached download and the persisted record are both changed within one lock hold.
            // The finally block releases the lock even when saving fails.
            storage.writeLock.lock();
            try {
               // Mark the chunk as completed in the cached download and in the persisted record
               Download download = storage.downloads.get(downloadId);
               MessageTypes.Snapshot record;
               if (download != null) {
                  // Out-of-range sequence numbers are ignored rather than failing the callback.
                  if (chunkIndex >= 0 && download.chunks != null && chunkIndex < download.chunks.length) {
                     download.chunks[chunkIndex].completed = true;
                  }
                  record = RequestMapper.toProtoRequest(download);
               } else {
                  record = storage.readEntry(downloadId);
               }
               if (record != null) {
                  if (chunkIndex >= 0 && chunkIndex < record.tags.length) {
                     record.tags[chunkIndex].closed = true;
                  }
                  storage.writeEntry(record, false, true);
               }
            } finally {
               storage.writeLock.unlock();
            }
         } catch (IOException e) {
            SubtitleLog.errorWithThrowable("DownloadHandler", "Error while saving download state: " + e.getMessage(), e);
         }

         try {
            Download download = downloadStore.load(chunkLoader.downloadId);

            // Complete the download once all remaining chunks have finished
            if (download != null && waitingForChunks) {
               --activeChunkCount;
               if (activeChunkCount == 0) {
                  waitingForChunks = false;
                  downloadStore.setPriority(download.downloadId, 3);

                  // Notify that the download has been completed
                  downloadListener.notifyCompleted(download.downloadId);
                  currentDownloadId = null;
               }
            }
         } catch (IOException e) {
            SubtitleLog.errorWithThrowable("DownloadHandler", "Unable to get download from storage!", e);
         }

         // Process the next object in our queue
         requestNextDownload();
      }

      @Override
      public final void onLoadCanceled(ChunkLoader.Loadable loadable, long elapsedRealtimeMs,
            long loadDurationMs, boolean released, Backoff backoff) {
         ChunkLoadable chunkLoader = (ChunkLoadable) loadable;

         // Write debug information
         if (DownloaderPlugin.enabled) {
            SubtitleLog.info("DownloadHandler", "Chunk download canceled: " + chunkLoader);
         }

         // Notify the track that the chunk has finished
         if (chunkLoader.chunk.track != null) {
            chunkLoader.chunk.track.onChunkFinished(chunkLoader.chunk);
         }

         try {
            Download download = downloadStore.load(chunkLoader.downloadId);

            // Keep failed downloads failed, otherwise mark them as paused
            if (download != null && download.state != 2) {
               downloadStore.setPriority(chunkLoader.downloadId, 4);
            }

            // Mark that the current loader is not waiting for chunks anymore
            if (download != null && isCurrentDownload(download)) {
               waitingForChunks = false;
               activeChunkCount = 0;
               clearCurrentDownload();
            }
         } catch (IOException e) {
            SubtitleLog.errorWithThrowable("DownloadHandler", "Error while saving download state: " + e.getMessage(), e);
         }

         // Process the next object in our queue
         requestNextDownload();
      }

      @Override
      public final Loader.LoadErrorAction onLoadError(ChunkLoader.Loadable loadable, long elapsedRealtimeMs,
            long loadDurationMs, IOException error, Backoff backoff) {
         ChunkLoadable chunkLoader = (ChunkLoadable) loadable;

         // Notify the track that the chunk has finished
         if (chunkLoader.chunk.track != null) {
            chunkLoader.chunk.track.onChunkFinished(chunkLoader.chunk);
         }

         try {
            Download download = downloadStore.load(chunkLoader.downloadId);

            // Check for the specific IOException that is related to no disk space left
            if (DiskSpaceChecker.isOutOfSpace(error)) {
               // A full disk saves the download without marking it failed and without retrying.
               SubtitleLog.error("DownloadHandler", "Chunk download aborted due to low disk space!");

               // Persist the download
               if (download != null) downloadStore.save(download);

               // Mark that the current loader is not waiting for chunks anymore
               if (download != null && isCurrentDownload(download)) {
                  waitingForChunks = false;
                  activeChunkCount = 0;
                  clearCurrentDownload();
               }
            } else {
               SubtitleLog.errorWithThrowable("DownloadHandler", "Chunk download error: " + chunkLoader + ": " + error.getMessage(), error);

               if (backoff.canRetry()) {
                  SubtitleLog.debug("DownloadHandler", "Current attempt: " + backoff.getErrorCount() + ", max attempts: " + backoff.getRetryCount());
                  // This return skips marking the download failed and skips requestNextDownload.
                  return Loader.RETRY;
               } else {
                  downloadStore.setPriority(chunkLoader.downloadId, 2);

                  // Mark that the current loader is not waiting for chunks anymore
                  if (download != null && isCurrentDownload(download)) {
                     waitingForChunks = false;
                     activeChunkCount = 0;
                  }
                  clearCurrentDownload();
                  downloadListener.notifyError(chunkLoader.downloadId, error);
               }
            }
         } catch (IOException e) {
            SubtitleLog.errorWithThrowable("DownloadHandler", "Error while saving download state: " + e.getMessage(), e);
         }

         // Process the next object in our queue
         requestNextDownload();
         return Loader.DONT_RETRY;
      }
   }

   /**
    * Finds the next download to process: the current download while it is queued or loading,
    * otherwise a loading or queued download and, if requested, a paused one.
    */
   public final Download findNextDownload(boolean persistStop) throws IOException {

      Download nextDownload = null;

      // The current download keeps priority while it is still queued or loading. Otherwise loading
      // (1) is preferred over queued (0), and paused (4) is used only when persistStop is set.
      if (currentDownloadId != null) {

         // Make sure the download is still in process before using it
         nextDownload = downloadStore.load(currentDownloadId);

         Assertions.checkNotNull(nextDownload);

         if (nextDownload != null && nextDownload.state != 1 && nextDownload.state != 0)
            nextDownload = null;
      }

      // If an active download is available, do not search for a new one
      if (nextDownload == null) nextDownload = downloadStore.findByRequestId(1);
      if (nextDownload == null) nextDownload = downloadStore.findByRequestId(0);

      // Try again by looking for paused downloads
      if (nextDownload == null && persistStop) nextDownload = downloadStore.findByRequestId(4);

      return nextDownload;
   }

   final class LicenseListener implements LicenseLoaderListener {

      private String downloadId;

      LicenseListener(String downloadId) {
         this.downloadId = downloadId;
      }

      @Override
      public final void onLicenseLoaded() {

         SubtitleLog.debug("DownloadHandler", "License loaded");

         // Make sure the next item is processed
         requestNextDownload();
      }

      @Override
      public final void onLicenseError(PlayerException ex) {

         // Error loading the licence
         SubtitleLog.errorWithThrowable("DownloadHandler", "Error while fetching license: " + ex.getMessage(), ex);

         try {
            // A license failure ends the download as failed (2) and frees the queue for the next
            // one.
            waitingForChunks = false;
            activeChunkCount = 0;

            downloadStore.setPriority(downloadId, 2);
            clearCurrentDownload();
            downloadListener.notifyError(downloadId, ex);
         } catch (IOException e) {
            SubtitleLog.errorWithThrowable("DownloadHandler", "Error while retrieving download by state: "
                  + e.getMessage(), e);
         }

         // Make sure the next item is processed
         requestNextDownload();
      }

      @Override
      public final void onLicenseReleased() {
         SubtitleLog.debug("DownloadHandler", "License removed");
      }

   }
}
