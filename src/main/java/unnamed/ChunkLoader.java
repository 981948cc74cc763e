package unnamed;

import android.os.Looper;

import java.util.List;

/**
 * Abstraction layer that schedules the download of chunks and reports their state to a callback.
 */
interface ChunkLoader {

   /**
    * Registers a new chunk download.
    */
   void start(Looper playback, cce.d loadable, cce.a callback, cch retryPolicy);

   /**
    * Checks whether the scheduler is currently running.
    *
    * @return {@code true} if a download is currently active
    */
   boolean isRunning();

   /**
    * Checks whether the scheduler may accept new work
    *
    * @return {@code true}, if scheduler may accept new work
    */
   boolean isActive();

   /**
    * Cancels all downloads that are currently scheduled
    */
   void cancel();

   /**
    * Releases all resources allocated by this scheduler
    */
   void release();

   /**
    * Returns the number of chunks of the current running download.
    *
    * @return The count of chunks of the current download
    */
   int getMaxConcurrentChunks();

   /**
    * Retrieves all loadables that are currently running
    *
    * @return A list of all currently active loadables
    */
   List<cce.d> getActiveLoadables();
}
