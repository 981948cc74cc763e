/*
 * Holds a group's video qualities in a list kept in VideoTrackQuality.compareTo order, highest
 * bitrate first, with each quality's index equal to its list position. Equality adds identifier,
 * name, groupId and the qualities, compared in order, to the base index check.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class QualityGroup extends BaseTrackInfo {
    public final List<VideoTrackQuality> qualities = new ArrayList();
    private long identifier = -1;
    private String name;
    public String groupId;
    /** Role types of the group's adaptation set; empty when it has none. */
    public int[] types = new int[0];

    public QualityGroup() {
        this(-1L);
    }

    private QualityGroup(long j) {
    }

    /**
     * Sorting on every add and then renumbering keeps index equal to position. For example, adding
     * 800000 to [1000000, 500000] gives [1000000, 800000, 500000] with indices 0, 1, 2.
     * Collections.sort is stable, so qualities with equal bitrates keep their insertion order.
     */
    public final void addQuality(VideoTrackQuality videoTrackQuality) {
        this.qualities.add(videoTrackQuality);
        Collections.sort(this.qualities);
        for (int i = 0; i < this.qualities.size(); i++) {
            this.qualities.get(i).index = i;
        }
    }

    @Override
    public final int hashCode() {
        int hashCode = (((super.hashCode() * 31) + Long.valueOf(this.identifier).hashCode()) * 31) + (this.name != null ? this.name.hashCode() : 0);
        return (31 * ((31 * hashCode) + (this.groupId != null ? this.groupId.hashCode() : 0))) + this.qualities.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (!super.equals(other)) {
            return false;
        }
        // super.equals has already matched the exact class, so this cast holds.
        QualityGroup qualityGroup = (QualityGroup) other;
        if (this.identifier != qualityGroup.identifier || !Util.areEqual(this.name, qualityGroup.name) || !Util.areEqual(this.groupId, qualityGroup.groupId)) {
            return false;
        }
        return Arrays.equals(this.qualities.toArray(new VideoTrackQuality[this.qualities.size()]), qualityGroup.qualities.toArray(new VideoTrackQuality[qualityGroup.qualities.size()]));
    }
}
