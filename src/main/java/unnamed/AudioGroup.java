package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

/**
 * An audio track offered by the track selection: its format, and its number among the tracks
 * that share its key (language, MIME type and channel count).
 */
public final class AudioGroup extends BaseTrackInfo {
    public final Format format;
    public final long durationUs;
    public final String language;
    public final String mimeType;
    public final int channels;
    public int duplicateIndex;

    public AudioGroup(long durationUs, Format format) {
        this.durationUs = durationUs;
        this.format = format;
        this.language = format.language;
        this.mimeType = format.sampleMimeType;
        this.channels = format.channelCount;
    }

    /** Tracks with equal language, MIME type and channel count share a key. */
    public final String getKey() {
        return (language + "|" + mimeType + "|" + channels).intern();
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + getKey().hashCode() * 31 + duplicateIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (!super.equals(other)) {
            return false;
        }
        AudioGroup that = (AudioGroup) other;
        return duplicateIndex == that.duplicateIndex && Util.areEqual(language, that.language)
                && Util.areEqual(mimeType, that.mimeType) && channels == that.channels;
    }
}
