/*
 * Abstract queries for format and track support: a scale factor per rendering type, and support
 * levels per format, per renderer and per track.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public abstract class FormatSupport {

    public abstract float getScaleFactor(int renderingType);

    public abstract int getFormatSupport(Format format);

    public abstract int getSupportLevel(int rendererIndex, int calculateSelectionFlags);

    public abstract boolean isSupportedAt(int groupIndex, int trackIndex);
}
