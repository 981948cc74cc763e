/*
 * Timeline and state changes reach listeners through posts to the handler, but seek events are
 * delivered at once on the calling thread. A state event is sent only when the playWhenReady flag
 * or the playback state actually changes.
 */
package unnamed;

import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's playback engine (its ExoPlayer fork). It keeps what the controllers ask
 * of an engine - the renderers, load control, prepared source, play/pause state,
 * position, window and listeners - and reports state changes to its listeners on the given
 * handler. It loads and decodes nothing: the prepared source is not read, so the timeline stays
 * empty and the player stays buffering until it is stopped.
 */
public final class ExoPlayer {

    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    /** Events of the engine. */
    public interface EventListener {
        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onPositionDiscontinuity(int reason);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTracksChanged(MediaPeriod mediaPeriod, TrackSelectionArray trackSelections);

        void onSeekProcessed();

        void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error);

        void onSeekStarted();
    }

    private final List<BaseTrackRenderer> renderers;
    private final LoadControl loadControl;
    private final Handler handler;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private Timeline timeline = Timeline.EMPTY;
    private MediaSource source;
    private Surface surface;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int windowIndex;
    private long positionMs;

    public ExoPlayer(List<BaseTrackRenderer> renderers, LoadControl loadControl, Handler handler) {
        this.renderers = renderers;
        this.loadControl = loadControl;
        this.handler = handler;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource source) {
        this.source = source;
        this.positionMs = 0;
        this.windowIndex = 0;
        final Timeline current = timeline;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onTimelineChanged(current, null, 0);
                }
            }
        });
        setPlaybackState(STATE_BUFFERING);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * The surface is only stored: nothing is ever drawn on it.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public int getNextWindowIndex() {
        return timeline.isEmpty() ? -1 : timeline.getNextWindowIndex(windowIndex, 0, false);
    }

    public int getPreviousWindowIndex() {
        return timeline.isEmpty() ? -1 : timeline.getPreviousWindowIndex(windowIndex, 0, false);
    }

    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    public void seekTo(int windowIndex, long positionMs) {
        for (EventListener listener : listeners) {
            listener.onSeekStarted();
        }
        this.windowIndex = windowIndex;
        this.positionMs = positionMs < 0 ? 0 : positionMs;
        for (BaseTrackRenderer renderer : renderers) {
            if (renderer.getState() != 0) {
                renderer.resetPosition(this.positionMs * 1000L);
            }
        }
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity(1);
            listener.onSeekProcessed();
        }
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    /**
     * With nothing loaded, the buffered position is simply the playback position.
     */
    public long getBufferedPosition() {
        return positionMs;
    }

    /** Duration in ms, or C.TIME_UNSET while the timeline is empty. */
    public long getDuration() {
        return timeline.isEmpty() ? -9223372036854775807L : timeline.getWindow(windowIndex, new Timeline.Window()).getDurationMs();
    }

    public void stop() {
        for (BaseTrackRenderer renderer : renderers) {
            if (renderer.getState() != 0) {
                renderer.disable();
            }
        }
        loadControl.onStopped();
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        stop();
        loadControl.onReleased();
        source = null;
        listeners.clear();
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyState();
        }
    }

    private void notifyState() {
        final boolean play = playWhenReady;
        final int state = playbackState;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(play, state);
                }
            }
        });
    }
}
