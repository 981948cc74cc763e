package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything one track selection offers: the video quality groups, audio tracks, subtitle tracks
 * and thumbnail tracks, and the video quality being played.
 */
public final class TrackCollection {
    public final List<QualityGroup> videoQualities = new ArrayList<>();
    public final List<AudioGroup> audioTracks = new ArrayList<>();
    public final List<SubtitleTrack> subtitleTracks = new ArrayList<>();
    public final List<ThumbnailTrack> thumbnailTracks = new ArrayList<>();
    public VideoTrackQuality selectedQuality;

    public void addSubtitleTrack(SubtitleTrack track) {
        track.streamIndex = subtitleTracks.size();
        subtitleTracks.add(track);
    }

    public void addThumbnailTrack(ThumbnailTrack track) {
        thumbnailTracks.add(track);
    }
}
