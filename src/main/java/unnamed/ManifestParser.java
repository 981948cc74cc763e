/*
 * Walks one period of a DASH manifest, or the stream elements of a Smooth Streaming manifest, and
 * builds track descriptions filtered by track type. The outer index is the position of the
 * adaptation set or stream element, and the inner index is the format's position within it. Both
 * are written into the track so the same format can be found again. Video formats are collected
 * into QualityGroups, while audio and text become MediaTrack2 and TrackLanguage entries. Indices
 * count all sets, not only those of the matching type.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the video qualities, audio tracks and text tracks of a parsed manifest with the indices a
 * TrackDownload needs: a track's streamIndex (and groupIndex) is its adaptation set or stream
 * element, its trackIndex the representation or format within it. TrackHelper finds a stored track
 * in these lists again.
 */
final class ManifestParser {

    /**
     * Video adaptation sets of one period: one group per set, or all of them in one group when
     * merge is set.
     */
    static List<QualityGroup> getVideoGroups(DashManifest manifest, boolean merge, int periodIndex) {
        List<QualityGroup> groups = new ArrayList<>();
        List<AdaptationSet> sets = manifest.getPeriod(periodIndex).adaptationSets;
        for (int i = 0; i < sets.size(); i++) {
            // Sets of other types are skipped but still counted, so i stays the set's position in
            // the period.
            if (sets.get(i).type != C.TRACK_TYPE_VIDEO) {
                continue;
            }
            // With merge, every later video set appends to the first group, which keeps the index
            // of the first video set. For example, video sets at positions 1 and 3 give one group
            // with index 1 that holds both sets' qualities, each still tagged with its own set
            // index.
            QualityGroup group = merge && !groups.isEmpty() ? groups.get(0) : newGroup(groups, i);
            for (int j = 0; j < sets.get(i).representations.size(); j++) {
                group.addQuality(newQuality(sets.get(i).representations.get(j).format, i, j));
            }
        }
        return groups;
    }

    static List<MediaTrack2> getAudioTracks(DashManifest manifest, int periodIndex) {
        List<MediaTrack2> tracks = new ArrayList<>();
        Period period = manifest.getPeriod(periodIndex);
        // Every audio track of the period gets the period's duration, converted from milliseconds
        // to microseconds.
        long durationUs = C.msToUs(manifest.getPeriodDurationMs(periodIndex));
        for (int i = 0; i < period.adaptationSets.size(); i++) {
            AdaptationSet set = period.adaptationSets.get(i);
            if (set.type == C.TRACK_TYPE_AUDIO) {
                for (int j = 0; j < set.representations.size(); j++) {
                    tracks.add(indexed(new MediaTrack2(durationUs, set.representations.get(j).format), i, j));
                }
            }
        }
        return tracks;
    }

    static List<TrackLanguage> getTextTracks(DashManifest manifest, int periodIndex) {
        List<TrackLanguage> tracks = new ArrayList<>();
        List<AdaptationSet> sets = manifest.getPeriod(periodIndex).adaptationSets;
        for (int i = 0; i < sets.size(); i++) {
            if (sets.get(i).type == C.TRACK_TYPE_TEXT) {
                for (int j = 0; j < sets.get(i).representations.size(); j++) {
                    tracks.add(indexed(new TrackLanguage(sets.get(i).representations.get(j).format), i, j));
                }
            }
        }
        return tracks;
    }

    /** Smooth Streaming counterpart: stream elements take the place of adaptation sets. */
    static List<QualityGroup> getVideoGroups(SsManifest manifest, boolean merge) {
        List<QualityGroup> groups = new ArrayList<>();
        for (int i = 0; i < manifest.streamElements.length; i++) {
            if (manifest.streamElements[i].type != C.TRACK_TYPE_VIDEO) {
                continue;
            }
            QualityGroup group = merge && !groups.isEmpty() ? groups.get(0) : newGroup(groups, i);
            Format[] formats = manifest.streamElements[i].formats;
            for (int j = 0; j < formats.length; j++) {
                group.addQuality(newQuality(formats[j], i, j));
            }
        }
        return groups;
    }

    static List<MediaTrack2> getAudioTracks(SsManifest manifest) {
        List<MediaTrack2> tracks = new ArrayList<>();
        for (int i = 0; i < manifest.streamElements.length; i++) {
            if (manifest.streamElements[i].type == C.TRACK_TYPE_AUDIO) {
                Format[] formats = manifest.streamElements[i].formats;
                for (int j = 0; j < formats.length; j++) {
                    // Smooth Streaming has one duration for the whole manifest, already in
                    // microseconds, so every audio track gets that value.
                    tracks.add(indexed(new MediaTrack2(manifest.durationUs, formats[j]), i, j));
                }
            }
        }
        return tracks;
    }

    static List<TrackLanguage> getTextTracks(SsManifest manifest) {
        List<TrackLanguage> tracks = new ArrayList<>();
        for (int i = 0; i < manifest.streamElements.length; i++) {
            if (manifest.streamElements[i].type == C.TRACK_TYPE_TEXT) {
                Format[] formats = manifest.streamElements[i].formats;
                for (int j = 0; j < formats.length; j++) {
                    tracks.add(indexed(new TrackLanguage(formats[j]), i, j));
                }
            }
        }
        return tracks;
    }

    private static QualityGroup newGroup(List<QualityGroup> groups, int setIndex) {
        QualityGroup group = new QualityGroup();
        // When merging, only the first video set creates a group, so a merged group keeps that
        // set's position.
        group.groupIndex = setIndex;
        group.streamIndex = setIndex;
        groups.add(group);
        return group;
    }

    private static VideoTrackQuality newQuality(Format format, int setIndex, int formatIndex) {
        VideoTrackQuality quality = new VideoTrackQuality(format);
        quality.trackGroupIndex = setIndex;
        quality.formatIndex = formatIndex;
        // priority and flags also receive the set and format positions, so they repeat
        // trackGroupIndex and formatIndex rather than hold separate values.
        quality.priority = setIndex;
        quality.flags = formatIndex;
        return quality;
    }

    /**
     * Generic so that the audio and text lists keep their own element types while sharing the
     * index assignment on BaseTrackInfo.
     */
    private static <T extends BaseTrackInfo> T indexed(T track, int setIndex, int formatIndex) {
        track.groupIndex = setIndex;
        track.streamIndex = setIndex;
        track.trackIndex = formatIndex;
        return track;
    }
}
