/*
 * Feeds subtitle samples from the player's source to a parser helper and redraws the bound
 * SubtitlesView. onEnabled creates the parser thread and helper and gives the helper and its image
 * pool to the view; onDisabled detaches them, disposes the helper and stops the thread. While
 * running, render advances the helper's render model to the playback position and invalidates the
 * view when that changed. It then moves one input buffer from readSource into the helper.
 * bindPlayer swaps the target view, moving the helper across when the renderer is enabled.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.FormatHolder;

import com.google.android.exoplayer2.Format;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.sdk.subtitles.SubtitleParserHelper;

import java.util.Collection;

/**
 * Track renderer for subtitles. Samples are handed to a {@link SubtitleParserHelper} running on its own
 * "textParser" thread, and the result is drawn by the bound {@link SubtitlesView}.
 */
final class SubtitleTrackRenderer extends BaseTrackRenderer implements Handler.Callback, PlayerOverlayProvider.OverlayViewFactory, SubtitleSink {
    /**
     * Static and shared by every instance; format support and capability queries are delegated to
     * it.
     */
    public static Renderer formatSupport = new DefaultRendererCapabilities();
    private SubtitlesView subtitlesView;
    private final Handler handler;
    private final FormatHolder formatHolder;
    private final PlayerContext playerContext;
    /**
     * True only between onEnabled and onDisabled, the span in which parserHelper and parserThread
     * are set. bindPlayer uses it to decide whether a new view gets the helper now or later from
     * onEnabled.
     */
    private boolean parserReady;
    /**
     * Set once a sample flagged as end of stream is read. Until onReset clears it, render reads no
     * input and sends no playback position.
     */
    private boolean inputEnded;

    private SubtitleParserHelper parserHelper;
    private HandlerThread parserThread;

    public SubtitleTrackRenderer(SubtitlesView subtitlesView,
                                 Looper looper,
                                 PlayerContext playerContext) {
        super(3);
        this.subtitlesView = subtitlesView;
        // Messages from the parser helper arrive on the given looper. handleMessage returns false,
        // so none of them are consumed here.
        this.handler = new Handler(looper, this);
        this.playerContext = playerContext;
        formatHolder = new FormatHolder();
        parserReady = false;
    }

    @Override
    public final int supportsFormat(Format format) throws ExoPlaybackException {
        return formatSupport.supportsFormat(format);
    }

    @Override
    public final int getCapabilities() {
        return formatSupport.getCapabilities();
    }

    @Override
    public final void setFormats(Format[] formats, long runningTimeEnd) {
        // Only the first format is passed on. A call before onEnabled is ignored because no helper
        // exists yet.
        if (parserHelper != null) {
            parserHelper.setFormat(formats[0]);
        }
    }


    @Override
    public final void onEnabled(boolean joining) {
        super.onEnabled(joining);
        // A fresh thread starts on every enable, and the helper is built on its looper, so parsing
        // runs on that thread with results posted back through handler.
        parserThread = new HandlerThread("textParser");
        parserThread.start();
        parserHelper = new SubtitleParserHelper(parserThread.getLooper(), handler);
        parserReady = true;
        if (subtitlesView != null) {
            subtitlesView.setJNIHelper(parserHelper);
            subtitlesView.setImagePool(parserHelper.imagePool());
        }
    }

    @Override
    public final void onDisabled() {
        // The view is detached before the helper is disposed, so the next onDraw finds no helper
        // and draws nothing. postInvalidate triggers that empty redraw.
        if (subtitlesView != null) {
            subtitlesView.setJNIHelper(null);
            subtitlesView.setImagePool(null);
            subtitlesView.postInvalidate();
        }
        parserReady = false;
        parserHelper.disposeWhenReady();
        parserHelper = null;
        // quitSafely, available from API 18, lets messages already due finish before the thread
        // stops. The older quit drops pending messages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            parserThread.quitSafely();
        } else {
            parserThread.quit();
        }
        parserThread = null;
        super.onDisabled();
    }

    @Override
    public final void onReset(long positionUs, boolean eof) {
        // Clearing the flag lets render read input again after end of stream, and flush drops
        // whatever the helper holds.
        inputEnded = false;
        if (parserHelper != null) {
            parserHelper.flush();
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final boolean isEnded() {
        return true;
    }

    @Override
    public final void render(long positionUs, long elapsed) {
        // Nothing is drawn or read unless the base state is 2.
        if (this.state != 2) {
            return;
        }
        if (subtitlesView != null) {
            // The helper is read from the view rather than from this.parserHelper, so no redraw is
            // requested while the view has none attached.
            SubtitleParserHelper helper = subtitlesView.parserHelper.get();
            if (helper != null && helper.updateRenderModel(positionUs)) {
                subtitlesView.postInvalidate();
            }
        } else {
            SubtitleLog.warn("SubtitlesTrackRenderer", "No SubtitlesView set to render");
        }
        if (!inputEnded) {
            // A null buffer means the helper has none free, so this frame reads nothing but still
            // sends the position.
            DecoderInputBuffer inputBuffer = parserHelper.dequeueInputBuffer();
            if (inputBuffer != null) {
                inputBuffer.clear();
                int result = readSource(formatHolder, inputBuffer, false);
                // Stays empty unless a sample was read and the track label contains a slash.
                String str = "";
                // -4: a sample was read into the buffer
                if (result == -4) {
                    if (inputBuffer.isEndOfStream()) {
                        inputEnded = true;
                    } else {
                        // Samples that are not end of stream carry the format's subsample offset.
                        // They are flipped so the helper reads the written data from its start.
                        inputBuffer.sampleOffset = formatHolder.format.subsampleOffsetUs;
                        inputBuffer.flip();
                    }
                    // the parser gets the base path of the track label
                    TrackLanguage trackLanguage = playerContext.trackLanguage;
                    if (trackLanguage != null) {
                        String label = trackLanguage.label;
                        if (label != null && label.lastIndexOf("/") >= 0) {
                            // The label is cut at its last slash; for example, "subs/en/track.vtt"
                            // gives "subs/en". Without a label or a slash, the empty string is passed.
                            str = label.substring(0, label.lastIndexOf("/"));
                        }
                    }
                }

                // The buffer goes back to the helper even when no sample was read, with the last
                // argument false, so every dequeued buffer is returned.
                parserHelper.enqueueInputBuffer(inputBuffer, str, result == -4);
            }
            parserHelper.updatePlayerPosition(positionUs);
        }
    }

    @Override
    public final void applyStyle(CaptionStyle captionStyle) {
        if (subtitlesView != null) {
            subtitlesView.applyStyle(captionStyle);
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public final void bindPlayer(PlayerContext playerContext) {
        SubtitlesView subtitlesView = (SubtitlesView) playerContext.findView(ViewIds.ViewIdNames.presto_branovex_subtitles_view);
        // Re-binding the same view changes nothing; a different view, or null, replaces the old
        // one.
        if (this.subtitlesView != subtitlesView) {
            if (parserReady) {
                // The old view loses the helper and pool and is redrawn empty, so it stops showing
                // captions.
                if (this.subtitlesView != null) {
                    this.subtitlesView.setJNIHelper(null);
                    this.subtitlesView.setImagePool(null);
                    this.subtitlesView.postInvalidate();
                }
                this.subtitlesView = subtitlesView;
                if (subtitlesView != null) {
                    this.subtitlesView.setJNIHelper(parserHelper);
                    this.subtitlesView.setImagePool(parserHelper.imagePool());
                }
            } else {
                // While disabled, only the reference is stored, and onEnabled attaches the helper
                // to it later.
                this.subtitlesView = subtitlesView;
            }
        }
    }

    @Override
    public final Collection<Pair<Integer, View>> createViews(ViewGroup parent) {
        return ViewScanner.scanForView(parent, ViewIds.ViewIdNames.presto_branovex_subtitles_view, SubtitlesView.class);
    }
}
