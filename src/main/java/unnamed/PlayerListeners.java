/*
 * Fans player events out to registered listeners, with one copy-on-write list per kind of event
 * and a Handler whose looper thread is the delivery thread. Each method skips delivery when its
 * list is empty. The two error methods call listeners on the caller's thread. The rest either call
 * listeners inline when already on the looper thread or post a Runnable there, and notifyPosition,
 * notifyDurationChanged, notifyReady, notifyTrackChanged, notifyVideoBitrateChanged and
 * notifyRenderStart always post. A posted Runnable reads its list when it runs. The connectivity
 * pair share the connectivityLost flag so that a loss and its restore are each reported once.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.TransferListener;

import com.google.android.exoplayer2.metadata.Metadata;

import com.google.android.exoplayer2.Format;

import android.os.Handler;

import com.branovex.android.PlayerSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerListeners {

    final List<PlayerEventListener> listeners;
    final List<DataLoadListener> trackListeners;
    final List<Object> drmListeners;
    final List<Object> renderListeners;
    /**
     * Its looper's thread is compared with the current thread to choose between inline delivery
     * and posting.
     */
    final Handler handler;
    final List<TrackListener> bufferListeners;
    final List<MediaEventListener> controllerListeners;
    final List<Object> positionListeners;
    final List<Object> qualityListeners;
    final List<Object> videoFormatListeners;
    final List<TransferListener> sessionListeners;
    final List<Object> viewListeners;
    /**
     * Set when a loss is reported and cleared when a restore is reported; it is only read or
     * written after the connectivity methods have moved onto the handler's looper thread.
     */
    private boolean connectivityLost;

    /**
     * Copy-on-write lists let every loop below iterate a snapshot, so listeners may be added or
     * removed from other threads or from inside a callback without a
     * ConcurrentModificationException.
     */
    PlayerListeners(Handler handler) {
        this.handler = handler;
        this.listeners = new CopyOnWriteArrayList<>();
        this.trackListeners = new CopyOnWriteArrayList<>();
        this.drmListeners = new CopyOnWriteArrayList<>();
        this.renderListeners = new CopyOnWriteArrayList<>();
        this.bufferListeners = new CopyOnWriteArrayList<>();
        this.controllerListeners = new CopyOnWriteArrayList<>();
        this.positionListeners = new CopyOnWriteArrayList<>();
        this.qualityListeners = new CopyOnWriteArrayList<>();
        this.videoFormatListeners = new CopyOnWriteArrayList<>();
        this.sessionListeners = new CopyOnWriteArrayList<>();
        this.viewListeners = new CopyOnWriteArrayList<>();
    }

    public final void notifyError(final PlayerException e) {

        // This check comes before the null test, so a null error draws a warning only when someone
        // is listening; unlike reportError, nothing is logged or sent to Logger.
        if (this.listeners.isEmpty()) {
            return;
        }

        if (e == null) {
            SubtitleLog.warn("PlayerListeners", "Unable to delegate NULL error");
            return;
        }

        for (PlayerEventListener listener : listeners) {
            listener.onError(e);
        }

    }

    public final void reportError(final PlayerException e) {

        // A non-null error is always logged, even when no listener is registered.
        // Logger.reportError runs only when PlayerSDK.exceptionLogLevel is non-negative and at least the error's
        // severity.
        if (e != null) {
            e.log();
            // With exceptionLogLevel 2, errors of severity 1 or 2 go to Logger.reportError and one
            // of severity 3 does not; a level of -1 sends none.
            if (PlayerSDK.exceptionLogLevel >= 0 && PlayerSDK.exceptionLogLevel >= e.severity) {
                Logger.reportError(e);
            }
        }

        // Listeners then get onRecoverableError on the caller's thread, not through the handler.
        if (this.listeners.isEmpty()) {
            return;
        }

        if (e == null) {
            SubtitleLog.warn("PlayerListeners", "Unable to delegate NULL error");
            return;
        }

        for (PlayerEventListener listener : listeners) {
            listener.onRecoverableError(e);
        }

    }



    final void notifyPlayerState(final PlayerContext.PlayerState state) {

        if (this.listeners.isEmpty()) {
            return;
        }

        // On the looper thread the listeners run inline and see the new state before this method
        // returns; from any other thread delivery waits in the handler's queue.
        if (this.handler.getLooper().getThread() != Thread.currentThread()) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    for (PlayerEventListener listener : listeners) {
                        listener.onPlayerStateChanged(state);
                    }
                }
            });
        } else {
            for (PlayerEventListener listener : listeners) {
                listener.onPlayerStateChanged(state);
            }
        }
    }

    final void notifySeek(long time) {

        if (this.listeners.isEmpty()) {
            return;
        }

        for (PlayerEventListener listener : listeners) {
        }
    }

    final void notifyProgress(long time, long duration) {

        if (this.listeners.isEmpty()) {
            return;
        }

        for (PlayerEventListener listener : listeners) {
        }
    }


    final void notifyPosition(final long positionMs) {

        // This value is recorded before the empty check, so Logger tracks the position even with
        // no listeners.
        Logger.setValue("CL-Playback-PositionMS", positionMs);

        if (this.listeners.isEmpty()) {
            return;
        }

        // The callbacks are posted even when already on the looper thread, so they run only after
        // the current message has finished.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEventListener listener : listeners) {
                    listener.onPositionChanged(positionMs);
                }
            }
        });

    }

    final void notifyTrackChanged(final DisplayState displayState, final boolean fast) {
        if (this.listeners.isEmpty()) {
            return;
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEventListener listener : listeners) {
                }
            }
        });
    }


    final void notifyDurationChanged(final long durationMs) {

        if (this.listeners.isEmpty()) {
            return;
        }

        // Like notifyPosition, this always posts, but it records no Logger value.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEventListener listener : listeners) {
                    listener.onDurationChanged(durationMs);
                }
            }
        });

    }

    final void notifyReady() {

        if (this.listeners.isEmpty()) {
            return;
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEventListener listener : listeners) {
                }
            }
        });
    }

    final void notifyVideoBitrateChanged(final Format format, final int reason, final long time, VideoTrackQuality quality) {
        // The bitrate is read before the empty check, so it is recorded without listeners, and a
        // null format throws a NullPointerException even then.
        Logger.setValue("CL-Playback-Video-Bitrate", format.bitrate);


        if (this.videoFormatListeners.isEmpty()) {
            return;
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object videoFormatListener : videoFormatListeners) {
                }
            }
        });
    }

    final void notifyDrmEvent(final DrmEvent event) {
        if (this.drmListeners.isEmpty()) {
            return;
        }

        // One Runnable serves both paths: it is posted when called off the looper thread and run
        // inline otherwise.
        Runnable notifier = new Runnable() {
            @Override
            public void run() {
                for (Object drmListener : drmListeners) {
                }
            }
        };

        if (this.handler.getLooper().getThread() != Thread.currentThread()) {
            this.handler.post(notifier);
        } else {
            notifier.run();
        }

    }

    public final void notifyRenderStart() {

        if (this.renderListeners.isEmpty()) {
            return;
        }

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : renderListeners) {
                }
            }
        });
    }

    final void notifyCues(final List<Metadata.Entry> cues) {

        if (this.bufferListeners.isEmpty()) {
            return;
        }

        // Each TrackListener gets the metadata entries through onTracksChanged, inline on the
        // looper thread or posted from anywhere else.
        if (this.handler.getLooper().getThread() != Thread.currentThread()) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    for (TrackListener listener : bufferListeners) {
                        listener.onTracksChanged(cues);
                    }
                }
            });
        } else {
            for (TrackListener listener : bufferListeners) {
                listener.onTracksChanged(cues);
            }
        }
    }


    final void notifyControllerChanged(final PlayerContext controller) {

        if (this.controllerListeners.isEmpty()) {
            return;
        }

        // This makes the same inline-or-post choice as notifyPlayerState and passes the controller
        // to each MediaEventListener's onEvent.
        if (this.handler.getLooper().getThread() != Thread.currentThread()) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    for (MediaEventListener listener : controllerListeners) {
                        listener.onEvent(controller);
                    }
                }
            });
        } else {
            for (MediaEventListener listener : controllerListeners) {
                listener.onEvent(controller);
            }
        }
    }

    /**
     * Reports the video track an adaptive selection picked (index into the controller's video
     * qualities), with its reason, description, the buffered duration and the bandwidth estimate.
     */
    final void notifySelection(PlayerContext playerContext, int index, int reason, String description, long bufferedDurationUs, long bitrateEstimate) {
        // By position, description reaches notifyQualityChanged as adaptiveSetId, and
        // bufferedDurationUs and bitrateEstimate arrive as windowsStart and windowsEnd.
        SubtitleLog.debug("PlayerListeners", "Selection " + index + " [" + Constants.describeSwitchReason(reason) + "] " + description
                + " buffer " + bufferedDurationUs + " us, estimate " + bitrateEstimate + " bps");
        notifyQualityChanged(playerContext, index, reason, description, bufferedDurationUs, bitrateEstimate);
    }

    final void notifyQualityChanged(final PlayerContext playerContext, int index, final int reason, final String adaptiveSetId, final long windowsStart, final long windowsEnd) {

        // An active suppressionState on the context silences quality notifications;
        // getVideoQualities is queried only once both checks pass.
        if (this.qualityListeners.isEmpty() || playerContext.suppressionState.isActive()) {
            return;
        }

        List<VideoTrackQuality> qualities = playerContext.getVideoQualities();
        // With three qualities, index 0, 1 or 2 selects one; -1 or 3 logs an error and nothing is
        // delivered.
        if (index >= 0 && index < qualities.size()) {
            final VideoTrackQuality quality = qualities.get(index);
            if (this.handler.getLooper().getThread() != Thread.currentThread()) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Object listener : qualityListeners) {
                        }
                    }
                });
            } else {
                for (Object listener : qualityListeners) {
                }
            }
        } else {
            SubtitleLog.error("PlayerListeners", "Unable to find the quality by index");
        }
    }


    public final void notifyConnectivityLost() {
        if (this.listeners.isEmpty()) {
            return;
        }

        // Off the looper thread the method reposts itself and returns, so the flag below is only
        // touched on that thread.
        if (this.handler.getLooper().getThread() != Thread.currentThread()) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyConnectivityLost();
                }
            });
            return;
        }

        // Repeated losses are reported once, because the flag blocks further reports until
        // notifyConnectivityRestored clears it. With no listeners the method returns before this
        // point and the flag stays unset.
        if (connectivityLost) {
            // Already notified
            return;
        }
        connectivityLost = true;
        // A new exception is built for each report; reportError logs it, sends it to Logger when
        // its severity allows, and calls onRecoverableError.
        PlayerException e = new PlayerException(1, 20, "No Internet connectivity available", null);

        // Reported through the recoverable error path.
        reportError(e);
    }


    public final void notifyConnectivityRestored() {
        if (this.listeners.isEmpty()) {
            return;
        }

        if (this.handler.getLooper().getThread() != Thread.currentThread()) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyConnectivityRestored();
                }
            });
            return;
        }

        if (!connectivityLost) {
            // We have not notified the other side.
            return;
        }

        // Clearing the flag lets the next loss be reported again; a restore with no earlier
        // reported loss produces nothing.
        connectivityLost = false;
        PlayerException e = new PlayerException(0, 21, "Connectivity gained", null);

        // Reported through the recoverable error path.
        reportError(e);
    }

}
