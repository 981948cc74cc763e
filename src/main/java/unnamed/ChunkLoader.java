package unnamed;

import android.os.Looper;

import com.google.android.exoplayer2.upstream.Loader;

import java.io.IOException;
import java.util.List;

/**
 * Abstraction layer that schedules the download of chunks and reports their state to a callback.
 */
interface ChunkLoader {

   /**
    * Registers a new chunk download.
    */
   void start(Looper playback, Loadable loadable, Callback callback, Backoff retryPolicy);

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
   int getRunningChunkCount();

   /**
    * Retrieves all loadables that are currently running
    *
    * @return A list of all currently active loadables
    */
   List<Loadable> getActiveLoadables();

   /**
    * A load the scheduler runs on one of its threads (ExoPlayer's Loader.Loadable, whose load may
    * also end by interruption here).
    */
   interface Loadable {
      /** Cancels the load; an ongoing load() ends soon after. */
      void cancelLoad();

      /** Performs the load on the calling thread. */
      void load() throws IOException, InterruptedException;
   }

   /**
    * Outcome of a load, reported on the looper given to start (ExoPlayer's Loader.Callback; the
    * retry policy of the load is handed over in place of an error count).
    */
   interface Callback {
      void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, Backoff backoff);

      void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released, Backoff backoff);

      /** Returns Loader.RETRY to load again after the policy's delay, Loader.DONT_RETRY to give up. */
      Loader.LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, Backoff backoff);
   }
}
