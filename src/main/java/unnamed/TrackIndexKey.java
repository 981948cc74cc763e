package unnamed;

/**
 * A track by its group index and its index within the group.
 */
public final class TrackIndexKey {
    public final int groupIndex;
    public final int trackIndex;

    public TrackIndexKey(int groupIndex, int trackIndex) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrackIndexKey && ((TrackIndexKey) o).groupIndex == groupIndex && ((TrackIndexKey) o).trackIndex == trackIndex;
    }

    @Override
    public int hashCode() {
        return 31 * groupIndex + trackIndex;
    }
}
