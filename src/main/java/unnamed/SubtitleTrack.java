package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Util;

/**
 * A subtitle track offered by the track selection. Its label and name come from the track's
 * metadata when it has a labelled entry (fromMetadata), else the label becomes the track's URI.
 */
public final class SubtitleTrack extends BaseTrackInfo {
    public final Format format;
    public final String language;
    public String label;
    public String name;
    public boolean fromMetadata;

    public SubtitleTrack(Format format) {
        this.format = format;
        this.language = format.language;
        this.label = format.label;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (language != null ? language.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (!super.equals(other)) {
            return false;
        }
        SubtitleTrack that = (SubtitleTrack) other;
        return Util.areEqual(language, that.language) && Util.areEqual(label, that.label) && Util.areEqual(name, that.name);
    }
}
