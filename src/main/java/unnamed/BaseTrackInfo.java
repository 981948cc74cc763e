/*
 * Identifies a track by three indices, each -1 until assigned. Equality and hashing use only these
 * indices, so representations and indices affect neither. For example, indices 0, 1, 2 hash to 31
 * * (31 * 0 + 1) + 2 = 33.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

public class BaseTrackInfo {
    /**
     * Shared by every instance. TrackLanguage.toString names languages in this locale, or in the
     * device default when it is null.
     */
    public static Locale displayLocale;
    public int groupIndex = -1;
    public int trackIndex = -1;
    public int streamIndex = -1;
    public List<ResourceRef> representations;
    public int[] indices;

    @Override
    public int hashCode() {
        return (31 * ((31 * Integer.valueOf(this.groupIndex).hashCode()) + Integer.valueOf(this.trackIndex).hashCode())) + Integer.valueOf(this.streamIndex).hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        BaseTrackInfo baseTrackInfo = (BaseTrackInfo) other;
        return this.groupIndex == baseTrackInfo.groupIndex && this.trackIndex == baseTrackInfo.trackIndex && this.streamIndex == baseTrackInfo.streamIndex;
    }
}
