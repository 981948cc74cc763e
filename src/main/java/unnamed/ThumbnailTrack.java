package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;

/**
 * A DASH image (thumbnail) track: its period, duration, first segment, segment duration in
 * seconds, and the tile grid of each image ("columns x rows").
 */
public final class ThumbnailTrack {
    public final Format format;
    public boolean selected;
    public String periodId;
    public long duration;
    public RangedUri segmentTemplate;
    public long segmentDuration;
    public Representation.MultiSegmentRepresentation representation;
    public int tileColumns;
    public int tileRows;

    public ThumbnailTrack(Format format) {
        this.format = format;
    }
}
