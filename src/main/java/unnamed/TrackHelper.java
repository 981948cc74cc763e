/*
 * Fills in a TrackDownload's groupIndex and trackIndex by matching its trackId against track lists
 * read from a DASH or Smooth Streaming manifest. The apply methods build the video, audio and text
 * lists through ManifestParser but consult only the list matching trackType. When nothing matches,
 * the indices stay as they were, so hasUnresolvedTrack keeps reporting true for -1 values.
 */
package unnamed;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class TrackHelper
{
    static void applyDashTracks(DashManifest manifest, TrackDownload download)
    {
        new ManifestParser();
        // The video list also depends on the track's cacheEnabled flag.
        List<QualityGroup> videoGroups = ManifestParser.getVideoGroups(manifest, download.cacheEnabled, 0);
        List<MediaTrack2> audioTracks = ManifestParser.getAudioTracks(manifest, 0);
        List<TrackLanguage> textTracks = ManifestParser.getTextTracks(manifest, 0);

        // trackType 0, 1 and 2 pick the video, audio and text lists; any other value changes
        // nothing.
        if (download.trackType == 0)
        {
            selectVideoTrack(download, videoGroups);
        }
        else if (download.trackType == 1)
        {
            selectAudioTrack(download, audioTracks);
        }
        else if (download.trackType == 2)
        {
            selectTextTrack(download, textTracks);
        }
    }

    static void applySmoothTracks(SsManifest manifest, TrackDownload download)
    {
        new ManifestParser();
        List<QualityGroup> videoGroups = ManifestParser.getVideoGroups(manifest, download.cacheEnabled);
        List<MediaTrack2> audioTracks = ManifestParser.getAudioTracks(manifest);
        List<TrackLanguage> textTracks = ManifestParser.getTextTracks(manifest);

        if (download.trackType == 0)
        {
            selectVideoTrack(download, videoGroups);
        }
        else if (download.trackType == 1)
        {
            selectAudioTrack(download, audioTracks);
        }
        else if (download.trackType == 2)
        {
            selectTextTrack(download, textTracks);
        }
    }

    /**
     * -1 in either index means the track cannot be located yet; getNextChunk and loadNextChunk
     * load nothing while this holds.
     */
    static boolean hasUnresolvedTrack(TrackDownload download)
    {
        return download.groupIndex == -1 || download.trackIndex == -1;
    }

    /**
     * Searches only the first quality group, matching VideoTrackQuality.index against trackId; on
     * a match the group's streamIndex and the quality's flags become the indices. A null or empty
     * list, or no match, leaves the track unchanged.
     */
    private static void selectVideoTrack(TrackDownload download, List<QualityGroup> videoGroups)
    {
        if (videoGroups != null && !videoGroups.isEmpty())
        {
            QualityGroup videoGroup = videoGroups.get(0);

            for (VideoTrackQuality videoQuality : Collections.unmodifiableList(videoGroup.qualities))
            {
                if (videoQuality.index == download.trackId)
                {
                    download.groupIndex = videoGroup.streamIndex;
                    download.trackIndex = videoQuality.flags;
                    SubtitleLog.debug("V3Helper", "Set video track " + download.trackId + ", group index = " + download.groupIndex + ", track index = " + download.trackIndex);
                    return;
                }
            }
        }
    }

    /**
     * Takes the first track whose groupIndex equals trackId and copies its streamIndex and
     * trackIndex; a null list or no match returns without changes.
     */
    private static void selectAudioTrack(TrackDownload download, List<MediaTrack2> audioTracks)
    {
        if (audioTracks != null)
        {
            Iterator iter = audioTracks.iterator();

            BaseTrackInfo track;
            // The loop exits past this point only on a match, so the assignments below always see
            // a matching track.
            do
            {
                if (!iter.hasNext())
                {
                    return;
                }

                track = (BaseTrackInfo) iter.next();
            }
            while (track.groupIndex != download.trackId);

            download.groupIndex = track.streamIndex;
            download.trackIndex = track.trackIndex;
            SubtitleLog.debug("V3Helper", "Set audio track " + download.trackId + ", group index = " + download.groupIndex + ", track index = " + download.trackIndex);
        }
    }

    /**
     * Same matching rule as selectAudioTrack, applied to the text list.
     */
    private static void selectTextTrack(TrackDownload download, List<TrackLanguage> textTracks)
    {
        if (textTracks != null)
        {
            Iterator iter = textTracks.iterator();

            BaseTrackInfo track;
            do
            {
                if (!iter.hasNext())
                {
                    return;
                }

                track = (BaseTrackInfo) iter.next();
            }
            while (track.groupIndex != download.trackId);

            download.groupIndex = track.streamIndex;
            download.trackIndex = track.trackIndex;
            SubtitleLog.debug("V3Helper", "Set text track " + download.trackId + ", group index = " + download.groupIndex + ", track index = " + download.trackIndex);
        }
    }
}
