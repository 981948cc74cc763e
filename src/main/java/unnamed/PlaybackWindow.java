package unnamed;

/**
 * The playlist player's current window: its index in the played queue and the start and end
 * times the home presenter hands to the audio player listener as progress and duration. A part
 * the player cannot tell is null.
 */
public final class PlaybackWindow {
    private final Integer index;
    private final Long startTime;
    private final Long endTime;

    public PlaybackWindow(Integer index, Long startTime, Long endTime) {
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final Integer getIndex() {
        return this.index;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final Long getEndTime() {
        return this.endTime;
    }
}
