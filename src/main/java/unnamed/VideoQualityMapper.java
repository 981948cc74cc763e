/*
 * Rates video formats into three resolution tiers, held as the single-bit masks 1, 2 and 4, each
 * with its own scale factor, and combines or tests those masks.
 */
package unnamed;

import com.google.android.exoplayer2.util.MimeTypes;

import com.google.android.exoplayer2.Format;

import android.util.Pair;

public final class VideoQualityMapper extends FormatSupport {
    private static final Pair<Integer, Float> LOW_PAIR = new Pair<>(1, 0.2f);
    private static final Pair<Integer, Float> MEDIUM_PAIR = new Pair<>(2, 0.5f);
    private static final Pair<Integer, Float> HIGH_PAIR = new Pair<>(4, 1f);

    @Override
    public final int getFormatSupport(Format cfg) {
        // ExoPlayer's getTrackType returns 2 for video, so all other formats get 0.
        if (MimeTypes.getTrackType(cfg.sampleMimeType) != 2) {
            return 0;
        }
        if (cfg.width > 1920 || cfg.height > 1080) {
            return HIGH_PAIR.first;
        }
        // Low needs both sides below these values: 1280x700 is medium, 3840x2160 is high and
        // 1920x1080 is medium.
        if (cfg.width < 1280 && cfg.height < 720) {
            return LOW_PAIR.first;
        }
        return MEDIUM_PAIR.first;
    }

    @Override
    public final int getSupportLevel(int mask, int from) {
        return mask | from;
    }

    @Override
    public final boolean isSupportedAt(int mask, int support) {
        return (mask & support) != 0;
    }

    @Override
    public final float getScaleFactor(int mask) {
        // Only single tiers are mapped; a combined mask such as 3 gets 1f.
        if (mask == LOW_PAIR.first) {
            return LOW_PAIR.second;
        }
        if (mask == MEDIUM_PAIR.first) {
            return MEDIUM_PAIR.second;
        }
        if (mask == HIGH_PAIR.first) {
            return HIGH_PAIR.second;
        }
        return 1f;
    }
}
