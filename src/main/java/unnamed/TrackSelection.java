/*
 * Collects the tracks of one piece of content: video quality groups, audio tracks, streams and
 * text tracks. It also remembers which video quality matches the format currently playing, which
 * selectTrack finds by exact match against an ExoPlayer Format. equals and hashCode cover the
 * groups, audio tracks and streams, but not the text tracks or the selected quality.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TrackSelection {

    public final List<QualityGroup> periods = new ArrayList<>();
    public final List<MediaTrack2> tracks = new ArrayList<>();
    public final List<TrackLanguage> streams = new ArrayList<>();
    public final List<SegmentInfo2> textTracks = new ArrayList<>();
    /**
     * Result of the last selectTrack call; null after a failed match.
     */
    public VideoTrackQuality selectedTrack;

    public final void addStream(TrackLanguage stream) {
        // The index is the position the stream takes, so streams get 0, 1, 2 in insertion order;
        // this holds only while streams is filled through this method.
        stream.streamIndex = streams.size();
        streams.add(stream);
    }

    public final void addTextTrack(SegmentInfo2 textTrack) {
        textTracks.add(textTrack);
    }

    public final List<TrackLanguage> getActiveStreams() {
        // Keeps only the streams flagged isDefault, as a read-only snapshot that later additions
        // do not reach.
        List<TrackLanguage> activeStreams = new ArrayList<TrackLanguage>();
        for (TrackLanguage trackLanguage : streams) {
            if (trackLanguage.isDefault) {
                activeStreams.add(trackLanguage);
            }
        }
        return Collections.unmodifiableList(activeStreams);
    }

    public final VideoTrackQuality selectTrack(Format format) {
        // Groups and their qualities are searched in list order, and the first full match wins.
        for (QualityGroup group : periods) {
            // Find the track whose properties all match the given format
            for (VideoTrackQuality track : Collections.unmodifiableList(group.qualities)) {
                // For HLS content the mime type is not compared
                if (track.bitrate == format.bitrate
                        && track.width == format.width
                        && track.height == format.height
                        && track.pixelRatio == format.pixelWidthHeightRatio
                        && track.pictureRatio == format.pixelWidthHeightRatio
                        && track.frameRate == format.frameRate
                        && track.maxFrameRate == format.frameRate
                        && Util.areEqual(track.codecs, format.codecs)
                        && (Util.areEqual(track.mimeType, format.sampleMimeType) || "application/x-mpegURL".equals(format.containerMimeType))) {
                    selectedTrack = track;
                    return selectedTrack;
                }
            }
        }
        // A failed match clears any earlier selection rather than keeping it.
        selectedTrack = null;
        SubtitleLog.warn("PlayerModel", "Video track change triggered, but no track matches the given format!");
        return null;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        result = 31 * result + periods.hashCode();
        result = 31 * result + tracks.hashCode();
        result = 31 * result + streams.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrackSelection that = (TrackSelection) o;

        // Element-wise and order-sensitive; textTracks and selectedTrack are ignored, matching
        // hashCode.
        if (!Arrays.equals(periods.toArray(new QualityGroup[periods.size()]), that.periods.toArray(new QualityGroup[that.periods.size()]))) return false;
        if (!Arrays.equals(tracks.toArray(new MediaTrack2[tracks.size()]), that.tracks.toArray(new MediaTrack2[that.tracks.size()]))) return false;
        if (!Arrays.equals(streams.toArray(new TrackLanguage[streams.size()]), that.streams.toArray(new TrackLanguage[that.streams.size()]))) return false;


        return true;
    }

}
