/*
 * Runs Loadable loads on a fixed-size thread pool and reports each outcome back on the caller's
 * Looper thread. Each load is wrapped in a LoadTask that is both the Runnable the pool executes
 * and a Handler bound to that Looper: the worker thread calls load() and posts a result message,
 * and handleMessage then invokes the Callback and, when the listener asks for it, schedules a
 * retry through the Backoff. The shared tasks list tracks every load from start() until its final
 * callback, and all access to it synchronizes on the list. cancel() empties that list one task at
 * a time, interrupting workers and waiting for each to finish.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Trace;

import com.google.android.exoplayer2.upstream.Loader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

final class LoadTaskExecutor implements ChunkLoader {

  final ExecutorService executor;

  private final int maxTasks;
  /**
   * Holds a task from start() until its final callback, including while it waits for a delayed
   * retry, so the counts below include tasks that are not running yet.
   */
  final List<LoadTask> tasks;

  LoadTaskExecutor(final String name, int maxConcurrentTasks, final int priority) {
    maxTasks = maxConcurrentTasks;
    tasks = new ArrayList<>();
    final ThreadFactory factory = new ThreadFactory() {
      private int count = 0;

      @Override
      public final Thread newThread(Runnable runnable) {
        // The prefix increment numbers threads from 1, so the first thread is named name + "-1".
        Thread thread = new Thread(runnable, name + "-" + ++count);
        thread.setPriority(priority);
        return thread;
      }
    };

    // The pool size equals maxConcurrentTasks, so tasks submitted beyond that wait in the pool's
    // queue.
    executor = Executors.newFixedThreadPool(maxConcurrentTasks, factory);
  }

  @Override
  public final void start(Looper looper, Loadable loader, Callback callback, Backoff backoff) {
    LoadTask task = new LoadTask(looper, loader, callback, backoff);

    // The task is added before it is submitted, so isRunning() and getRunningChunkCount() already
    // see it while it sits in the queue.
    synchronized (tasks) {
      tasks.add(task);
    }

    executor.submit(task);
  }

  @Override
  public final boolean isRunning() {
    synchronized (tasks) {
      return tasks.size() > 0;
    }
  }

  @Override
  public final boolean isActive() {
    synchronized (tasks) {
      // True while capacity remains: with maxTasks 4, three tracked tasks give true and four give
      // false.
      return tasks.size() < maxTasks;
    }
  }

  @Override
  public final int getRunningChunkCount() {
    synchronized (tasks) {
      return tasks.size();
    }
  }

  @Override
  public final void cancel() {
    // Each pass takes the head of the list again, so the loop ends only once every task has been
    // removed.
    while (getRunningChunkCount() > 0) {
      // 1. get the task
      LoadTask task = null;
      synchronized (tasks) {
        if (tasks.size() > 0) task = tasks.get(0);
      }

      if (task != null) {
        // 2. cancel and stop
        task.cancelled = true;
        task.request.cancelLoad(); // cancel the load itself

        // A null worker means the pool has not started the task yet, so there is no thread to
        // interrupt or wait for.
        if (task.worker != null) {
          task.worker.interrupt();

          try {
            // Blocks until run()'s finally releases the semaphore, but for no longer than
            // CANCELLATION_TIMEOUT_MS.
            task.doneSignal.tryAcquire(CANCELLATION_TIMEOUT_MS, TimeUnit.MILLISECONDS);
          } catch (InterruptedException e) {
            SubtitleLog.error("LoadTask", "Interrupted when canceling task: " + e.getMessage());
          }
        }

        if (task.hasMessages(LoadTask.MSG_DELAY_ENQUEUE)) {
          // The delayed retry will never run, so report the cancellation here
          task.removeMessages(LoadTask.MSG_DELAY_ENQUEUE);
          task.listener.onLoadCanceled(task.request, 0L, 0L, false, task.backoff);
          task.removeFromTasks();
        }

        synchronized (tasks) {
          tasks.remove(task);
        }
      }
    }
  }

  @Override
  public final void release() {
    // Cancelling first marks every tracked task as cancelled, so a task still queued in the pool
    // skips its load if it runs later.
    if (isRunning()) cancel();
    executor.shutdown();
  }

  @Override
  public final List<Loadable> getActiveLoadables() {
    List<Loadable> activeLoadables = new ArrayList<>();
    synchronized (tasks) {
      for (LoadTask task : tasks) activeLoadables.add(task.request);
    }
    return activeLoadables;
  }

  private static final int CANCELLATION_TIMEOUT_MS = 30 * 1000;

  final class LoadTask extends Handler implements Runnable {
    private static final int MSG_FINISHED = 0;
    private static final int MSG_IO_EXCEPTION = 1;
    private static final int MSG_FATAL_ERROR = 2;

    private static final int MSG_DELAY_ENQUEUE = 3;

    volatile boolean cancelled;
    volatile Thread worker;

    final Loadable request;
    final ChunkLoader.Callback listener;
    final Backoff backoff;
    /**
     * Released once at the end of each run(); cancel() waits on it so the worker has stopped
     * before the task is removed.
     */
    Semaphore doneSignal = new Semaphore(0);

    LoadTask(Looper looper, Loadable source, ChunkLoader.Callback listener, Backoff backoff) {
      super(looper);
      this.request = source;
      this.listener = listener;
      this.backoff = backoff;
      cancelled = false;
    }

    /**
     * A positive delay is posted as a message on the Looper, where cancel() can remove it; a delay
     * of zero or less resubmits the task to the pool at once.
     */
    private void scheduleRun(long retryDelay) {
      if (retryDelay > 0) {
        sendEmptyMessageDelayed(LoadTask.MSG_DELAY_ENQUEUE, retryDelay);
      } else {
        executor.submit(this);
      }
    }

    @Override
    public final void run() {
      try {
        worker = Thread.currentThread();
        // A task cancelled before it starts skips the load but still posts MSG_FINISHED, which
        // handleMessage reports as a cancellation.
        if (!cancelled) {
          Trace.beginSection(request.getClass().getSimpleName() + ".load()");
          request.load(); // performs the load
          Trace.endSection();
        }
        sendEmptyMessage(MSG_FINISHED);
      } catch (IOException e) {
        obtainMessage(MSG_IO_EXCEPTION, e).sendToTarget();
      } catch (InterruptedException e) {
        Interruptions.handleInterruption(cancelled);
        // An interrupted load is reported as finished, and handleMessage turns that into a
        // cancellation when the flag is set.
        sendEmptyMessage(MSG_FINISHED);
      } catch (Exception e) { // generic Exception -> treat as not fatal
        SubtitleLog.errorWithThrowable("LoadTask", "Unexpected exception loading stream", e);
        // Wrapping the exception means the listener always receives an IOException.
        obtainMessage(MSG_IO_EXCEPTION, new Loader.UnexpectedLoaderException(e)).sendToTarget();
      } catch (Error e) { // Serious error -> treat as fatal and throw
        SubtitleLog.errorWithThrowable("LoadTask", "Unexpected error loading stream", e);
        obtainMessage(MSG_FATAL_ERROR, e).sendToTarget();
        throw e;
      } finally {
        doneSignal.release();
      }
    }

    @Override
    public final void handleMessage(Message msg) {
      // Checked before the cancelled flag, so a fatal error is rethrown on the Looper thread even
      // for a cancelled task.
      if (msg.what == MSG_FATAL_ERROR) throw (Error) msg.obj;

      // Cancellation overrides every other outcome, including a completed load or an I/O error.
      if (cancelled) {
        // report the cancellation
        listener.onLoadCanceled(request, 0L, 0L, false, backoff);
        removeFromTasks();
        return;
      }
      switch (msg.what) {
        case MSG_FINISHED:
          // report the completed load
          listener.onLoadCompleted(request, 0L, 0L, backoff);
          removeFromTasks();
          break;
        case MSG_IO_EXCEPTION:
          // report the error; the listener decides whether to retry
          Loader.LoadErrorAction action = listener.onLoadError(request, 0L, 0L, (IOException) msg.obj, backoff);
          // Both retry branches leave the task in tasks, so it still counts as running while it
          // waits; RETRY_RESET_ERROR_COUNT also increments the error count before the delay is
          // read.
          if (action == Loader.RETRY_RESET_ERROR_COUNT) {
            backoff.incrementErrorCount();
            scheduleRun(backoff.getRetryDelayMs());
          } else if (action == Loader.RETRY) {
            scheduleRun(backoff.getRetryDelayMs());
          } else {
            removeFromTasks();
          }
          break;
        case MSG_DELAY_ENQUEUE:
          // A delayed retry re-enters the pool from the Looper thread.
          executor.submit(this);
          break;
        default:
          break; // ignore
      }
    }

    void removeFromTasks() {
      synchronized (tasks) {
        tasks.remove(this);
      }
    }
  }
}
