/*
 * Mutable track description with value equality over index, start and end time, label, language,
 * width and height.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

public final class TrackFormat {
    public String label;
    public int width;
    public String language;
    public int height;
    public int index;
    // -9223372036854775807L marks an unset time
    public long startTime = -9223372036854775807L;
    public long endTime = -9223372036854775807L;

    @Override
    public final int hashCode() {
        // Folds the fields with factor 31 in the order index, start, end, label, language, width,
        // height, with null strings adding 0. Times are hashed as doubles, so equal longs still
        // give equal hashes.
        return ((((((Integer.valueOf(this.index).hashCode() * 31 + Double.valueOf(this.startTime).hashCode()) * 31)
                + Double.valueOf(this.endTime).hashCode()) * 31
                + (this.label != null ? this.label.hashCode() : 0)) * 31
                + (this.language != null ? this.language.hashCode() : 0)) * 31
                + Integer.valueOf(this.width).hashCode()) * 31
                + Integer.valueOf(this.height).hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackFormat trackFormat = (TrackFormat) obj;
        // Util.areEqual treats two null strings as equal, which matches the 0 that hashCode uses
        // for null labels and languages.
        return this.index == trackFormat.index && this.startTime == trackFormat.startTime && this.endTime == trackFormat.endTime && Util.areEqual((Object) this.label, (Object) trackFormat.label) && Util.areEqual((Object) this.language, (Object) trackFormat.language) && this.width == trackFormat.width && this.height == trackFormat.height;
    }
}
