package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;

/**
 * Base of the SDK's renderers. The player moves a renderer through the states 0 (disabled),
 * 1 (enabled) and 2 (started): enable hands it the formats of its stream, start lets render draw,
 * disable releases it. Samples come from the stream the player attaches; until one is attached,
 * readSource reads nothing (-3).
 */
public abstract class BaseTrackRenderer implements Renderer {
    private final int trackType;
    protected int state;
    private SampleSource source;

    /** Where a renderer reads its samples from. */
    public interface SampleSource {
        /** Returns -5 (format read), -4 (sample read) or -3 (nothing read). */
        int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired);
    }

    protected BaseTrackRenderer(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public int getTrackType() {
        return trackType;
    }

    @Override
    public int getCapabilities() {
        return 0;
    }

    public final int getState() {
        return state;
    }

    public final void enable(Format[] formats, SampleSource source, long positionUs, boolean joining, long offsetUs) {
        this.source = source;
        state = 1;
        onEnabled(joining);
        setFormats(formats, offsetUs);
        onReset(positionUs, joining);
    }

    public final void start() {
        state = 2;
        onStarted();
    }

    public final void stop() {
        state = 1;
        onStopped();
    }

    public final void resetPosition(long positionUs) {
        onReset(positionUs, false);
    }

    public final void disable() {
        state = 0;
        onDisabled();
        source = null;
    }

    protected void onEnabled(boolean joining) {
    }

    protected void setFormats(Format[] formats, long offsetUs) {
    }

    protected void onReset(long positionUs, boolean joining) {
    }

    protected void onStarted() {
    }

    protected void onStopped() {
    }

    protected void onDisabled() {
    }

    protected final int readSource(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
        return source == null ? -3 : source.readData(formatHolder, buffer, formatRequired);
    }

    public abstract boolean isReady();

    public abstract boolean isEnded();

    public abstract void render(long positionUs, long elapsedRealtimeUs) throws com.google.android.exoplayer2.ExoPlaybackException;
}
