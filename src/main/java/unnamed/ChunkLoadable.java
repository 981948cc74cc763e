package unnamed;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.List;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loadable that downloads a single chunk of a download to disk.
 */
final class ChunkLoadable implements ChunkLoader.Loadable {

   final String             downloadId;            // Current download ID for this chunk
   final DownloadChunk      chunk;                 // The chunk associated with this download
   private final DataSource          dataSourceFactory;
   private ByteCountingStream dataSource;
   private RandomAccessFile outputFile;
   /**
    * Written by a() on another thread and checked once per pass of the download loop; volatile
    * makes that write visible without taking the lock.
    */
   private volatile boolean cancelled;             // Flag that tracks the cancel status
   private final Download download;                // Download the current chunk belongs to
   private final File chunkFile;                   // The file where this chunk is saved
   private final DownloadHandler2 handler;               // The download handler that will process the callback
   /**
    * Static so every loader shares it. The exists/mkdirs pair runs as one step, so two chunks in
    * the same folder cannot make each other's mkdirs return false.
    */
   static private final Object directoryLock = new Object();

   /** Constructor for the chunk download loadable */
   ChunkLoadable(DataSource dataSource,
         Download download, DownloadChunk chunk, DownloadHandler2 handler) {

      this.dataSourceFactory = dataSource;
      this.downloadId = download.downloadId;
      this.download = download;
      this.chunk = chunk;
      this.chunkFile = new File(chunk.localFilePath);
      this.handler = handler;
   }

   /** Cancels the current download */
   @Override
   public final void cancelLoad() {

      // Set cancel flag to prevent further rescheduling
      cancelled = true;

      // Close the streams once the current read has finished
      synchronized (this) {
         // This is the same lock held around each read in downloadToFile, so a stream is never
         // closed in the middle of a read.
         StreamUtil.closeQuietly((Closeable) dataSource);
         StreamUtil.closeQuietly(outputFile);
      }

      // Delete partial chunk
      if (chunkFile.exists() && !chunkFile.delete()) {
         SubtitleLog.error("ChunkLoadable", "Cannot delete the chunk upon cancel: " + chunkFile.toString());
      }
   }

   /**
    * Executes the download
    * @throws InterruptedException if the download is interrupted
    * @throws IOException in case of an io error
    */
   @Override
   public final void load() throws IOException, InterruptedException {

      // If the chunk file already exists we won't reload it
      if (chunkFile.exists()) {

         // loading is set so the completion callback does not report these bytes again as new
         // progress.
         chunk.downloadedBytes = chunkFile.length();
         chunk.canceled = false;
         chunk.completed = true;
         chunk.loading = true;
         return;
      }

      // If there is no chunk file, download it to a temp folder
      File tempFile = new File(chunk.localFilePath + ".tmp");

      // Download chunk to temporary location
      try {
         downloadToFile(tempFile);
      }
      catch (IOException | InterruptedException e) {

         // Properly close the data source
         try { dataSourceFactory.close(); }
         catch (IOException e2) { SubtitleLog.error("ChunkLoadable", "Error while trying to safely close data source: " + e2.getMessage()); }

         // Rethrown unchanged, so a cancel still surfaces as InterruptedException and I/O errors
         // keep their type.
         throw e;
      }

      // Finally rename the temp file to the chunk file
      boolean result = tempFile.renameTo(chunkFile);
      if (!result) {
         // A failed rename leaves the data under the .tmp name. Raising it as IOException sends it
         // down the loader's error path.
         throw new IOException("Cannot rename " + tempFile.getAbsolutePath() + " to " + chunkFile.getAbsolutePath());
      }
   }

   /** Downloads the current chunk into the given file */
   private void downloadToFile(File tempFile)
         throws IOException, InterruptedException {

      // Cleared first so the finally block and a() only close streams opened by this call.
      outputFile = null;
      dataSource = null;
      try {

         // Create directory tree
         File directory = chunkFile.getParentFile();
         synchronized (directoryLock) {
            if (!directory.exists() && !directory.mkdirs()) {
               throw new IOException("Unable to create folder: " + directory.getAbsolutePath());
            }
         }

         // Request the chunk starting at the already downloaded position
         DataSpec dataSpec = new DataSpec(chunk.uri, chunk.position + chunk.downloadedBytes, -1L, null);

         // Open a connection to the given chunk. Note that this may already throw an exception
         try {
            dataSourceFactory.open(dataSpec);
         } catch (IOException ioe) {
            SubtitleLog.error("ChunkLoadable", "Error while opening " + dataSpec + ": " + ioe.getMessage());
            throw ioe;
         }
         dataSource = new ByteCountingStream(dataSourceFactory);

         // Prepare output stream
         byte[] data = new byte[4096];
         int bytesRead = 0;
         int totalProgress = 0;
         int pendingProgress = 0;
         long position = dataSpec.position;
         outputFile = new RandomAccessFile(tempFile, "rw");
         outputFile.seek(position);

         // Read in a streaming manner
         do {
            try
            {
               // Same lock as a(): a cancel waits for this read to return before closing the
               // streams.
               synchronized (this) {
                  bytesRead = dataSource.read(data);
               }
               if (bytesRead > 0)
               {
                  outputFile.write(data, 0, bytesRead);
                  // pendingProgress counts bytes not yet reported, and totalProgress counts bytes
                  // since the last disk space check.
                  pendingProgress += bytesRead;
                  totalProgress += bytesRead;
                  chunk.downloadedBytes += (long) bytesRead;
                  if (chunk.pending && chunk.track != null) {
                     chunk.track.chunkDurationUs += bytesRead;
                  }
               }
            }
            catch (IOException e) {
               // Send the current progress on an exception
               if (chunk.pending && pendingProgress > 0) {
                  handler.sendProgress(downloadId, pendingProgress, true);
               }
               throw e;
            }

            // Send a progress callback if necessary
            if (chunk.pending && pendingProgress >= 512 * 1024) {

               handler.sendProgress(downloadId, pendingProgress, false);
               pendingProgress = 0;
            }

            // Check if chunk was canceled. Fake this as an interrupt to stop download of current chunk
            if (cancelled) {

               // Send progress information as this is a regular cancel
               if (chunk.pending && pendingProgress > 0) {
                  handler.sendProgress(downloadId, pendingProgress, true);
               }

               throw new InterruptedException();
            }

            try {
               // Thread.interrupted() also clears the flag, so the interrupt is reported only
               // once, through the exception.
               if (Thread.interrupted()) {
                  if (chunk != null) {
                     chunk.canceled = false;
                  }
                  throw new InterruptedException();
               }
            } catch (InterruptedException e) {
               // Send the current progress on an exception
               if (chunk.pending && pendingProgress > 0) {
                  handler.sendProgress(downloadId, pendingProgress, true);
               }
               throw e;
            }

            // If we downloaded at least 5 MB, check the available disk space
            if (totalProgress >= 5 * 1024 * 1024) {
               if (!DiskSpaceChecker.hasEnoughDiskSpace(tempFile.getParentFile())) {

                  if (chunk.pending && pendingProgress > 0) {
                     handler.sendProgress(downloadId, pendingProgress, true);
                  }

                  throw new IOException(DiskSpaceChecker.errorMessage);
               }
               totalProgress = 0;
            }

         } while(bytesRead > 0);

         // Mark this chunk as completed
         chunk.completed = true;

         // Write the final progress information
         if (chunk.pending && pendingProgress > 0) {
            handler.sendProgress(downloadId, pendingProgress, true);
         }

         // If we just loaded a manifest chunk, also store meta-data into download.info
         if (chunk.mediaType == 3) {

            BaseTrackInfo[] textTracks = download.getTextTracks();
            // Stays null when there are no text tracks. Both lists keep only TrackLanguage
            // entries.
            BaseTrackInfo[] sideloaded = null;
            if (textTracks != null && textTracks.length > 0) {
               // Split up the current text tracks into internal and sideloaded subtitles
               List<BaseTrackInfo> internalSubtitles = new LinkedList<>();
               List<BaseTrackInfo> sideloadedSubtitles = new LinkedList<>();
               for (BaseTrackInfo info : textTracks) {

                  if (!(info instanceof TrackLanguage)) {
                     continue;
                  }

                  // Tracks with isDefault false are stored as textTracks, and those with it true
                  // as sideloadedTracks.
                  if (!((TrackLanguage)info).isDefault) {
                     internalSubtitles.add(info);
                  }
                  else {
                     sideloadedSubtitles.add(info);
                  }
               }

               // Convert to arrays again
               textTracks = new BaseTrackInfo[internalSubtitles.size()];
               internalSubtitles.toArray(textTracks);

               sideloaded = new BaseTrackInfo[sideloadedSubtitles.size()];
               sideloadedSubtitles.toArray(sideloaded);
            }

            final String           manifestFile  = tempFile.getAbsolutePath();
            // Falls back to group index 0 when adaptation sets are missing or videoTrackIndex is
            // out of range.
            final int[]            videoTracks   = new int[] { (download.videoAdaptationSets != null && download.videoAdaptationSets.length > download.videoTrackIndex && download.videoTrackIndex >= 0 ? download.videoAdaptationSets[download.videoTrackIndex].trackGroupIndex : 0) };
            final BaseTrackInfo[]  audioTracks   = download.getAudioTracks();
            final BaseTrackInfo[]  textTracksAll = textTracks;

            // Store the track selection of the download next to the manifest
            JSONObject metaDataJson = new JSONObject();
            BufferedWriter output = null;
            try {
               metaDataJson.put("videoTracks", DownloadTracks.intArrayToJson(videoTracks));
               metaDataJson.put("audioTracks", DownloadTracks.intArrayToJson(DownloadTracks.toTrackIds(audioTracks)));
               metaDataJson.put("textTracks", DownloadTracks.intArrayToJson(DownloadTracks.toTrackIds(textTracksAll)));
               metaDataJson.put("sideloadedTracks", DownloadTracks.subtitlesToJson(sideloaded));

               // The temp file shares the chunk file's folder, so download.info lands next to the
               // manifest.
               File infoFile = new File((new File(manifestFile)).getParentFile(), "download.info");
               output = new BufferedWriter(new FileWriter(infoFile));
               output.write(metaDataJson.toString());
            }
            catch (JSONException e)
            {
               // Wrapped so callers only deal with IOException.
               throw new IOException("Error while writing Manifest meta-data: " + e.getMessage());
            }
            finally
            {
               StreamUtil.closeQuietly(output);
            }
         }

      }
      finally {

         // Reset the chunk state
         chunk.canceled = false;

         // Close all file handles
         synchronized (this)
         {
            StreamUtil.closeQuietly(outputFile);
            StreamUtil.closeQuietly((Closeable) dataSource);
         }
      }
   }

   @Override
   public String toString() {
      // Used in the handler's log lines to identify the chunk.
      return downloadId + "::" + chunk.uri;
   }
}
