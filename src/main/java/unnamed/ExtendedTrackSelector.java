/*
 * Chooses which track each ExoPlayer renderer plays and records every offered track in a
 * SelectionContext. selectTracks hands each non-empty track group to the best-supporting renderer.
 * Each group's formats are filtered by index allow sets, HD permission, codec support and viewport
 * size, and the survivors go into GroupCandidate and TrackCandidate lists. The per-type
 * create*Selection methods then turn these into selections, guided by the preference fields that
 * the public setters change before calling invalidate(). The context travels as the result's info
 * object, and onSelectionActivated later resolves subtitle URIs, attaches DASH thumbnails and
 * roles, and notifies the listener. Tunneling is switched on only when exactly one video and one
 * audio renderer both support it.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import android.graphics.Point;
import android.os.Build;
import android.util.Pair;

import com.branovex.android.PlayerSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Track selector that groups the available tracks per renderer, filters them by blacklists,
 * HD permission, codec support and viewport size, and makes the collected track information
 * available on the selection context of the result.
 * Video tracks are restricted to the smallest size that still fills the maximum viewport and
 * the track groups are scored to pick a default group.
 */
public final class ExtendedTrackSelector extends TrackSelector {

    /**
     * Compared directly with RendererCapabilities.getTrackType() and MimeTypes.getTrackType()
     * results, so these values must use the same numbering as those calls or the dispatch switches
     * fall through to their default branches.
     */
    private static final int TRACK_TYPE_AUDIO = 1;
    private static final int TRACK_TYPE_VIDEO = 2;
    private static final int TRACK_TYPE_TEXT = 3;
    private static final int TRACK_TYPE_METADATA = 4;

    // maximum viewport size used to restrict the video selection
    private int maxViewportWidth = Integer.MAX_VALUE;
    /**
     * Only buildVideoCandidates reads the viewport. Integer.MAX_VALUE in both means no practical
     * limit, while a non-positive width or height removes every sized video track later.
     */
    private int maxViewportHeight = Integer.MAX_VALUE;
    /**
     * Only when this is true does selectTracks ask renderers about tunneling; otherwise every
     * renderer gets RendererConfiguration.DEFAULT.
     */
    private final boolean tunnelingEnabled;
    boolean adaptive;
    private TrackSelectionListener listener;
    /**
     * checkFormatSupport needs support level 4 when this equals 1 and accepts level 3 or higher
     * for any other value; the initial value is copied from PlayerSDK.maxRetries.
     */
    public int supportLevel = PlayerSDK.maxRetries;
    private final ManifestProvider manifestProvider;
    /**
     * Builds the adaptive video selection over all qualities of the chosen group in
     * createVideoSelection.
     */
    private AdaptiveVideoTrackSelection.Factory adaptiveFactory;
    /**
     * -2 means no index preference. Any other value makes createVideoSelection pick the group
     * whose trackGroups index equals it, so -1 or an index with no kept tracks leaves videoQuality
     * null and the video renderer without a selection.
     */
    int preferredQualityIndex = -2;
    /**
     * When false, video tracks with width >= 1280 or height >= 720 are removed outside low-latency
     * starts; tracks with unset dimensions are kept because the check cannot apply.
     */
    public boolean hdEnabled = true;
    // PUBLIC API --

    public ExtendedTrackSelector(final AdaptiveVideoTrackSelection.Factory adaptiveVideoTrackSelectionFactory,
                                 final ManifestProvider manifestProvider, final TrackSelectionListener listener,
                                 final boolean tunnelingEnabled){
        adaptive = true;
        this.adaptiveFactory = adaptiveVideoTrackSelectionFactory;
        this.manifestProvider = manifestProvider;
        this.listener = listener;
        this.tunnelingEnabled = tunnelingEnabled;
    }

    /**
     * Without a manifest provider or listener, attachManifestInfo returns at once, subtitle URIs
     * are not resolved and no callbacks fire; tunneling stays off.
     */
    public ExtendedTrackSelector() {
        this(new AdaptiveVideoTrackSelection.Factory(), null, null, false);
    }

    /**
     * Used to form the preselection of track index restrictions for audio.
     * @param blacklist a list of indexes, to restrict the audio track selections
     */
    public final void setAudioBlacklist(final List<TrackIndexKey> blacklist) {
        // The map keeps, per group index, the track indices that may be used. For [(1,0),(1,2)] it
        // becomes {1:{0,2}}, so group 0 is rejected wholesale and group 1 keeps tracks 0 and 2. A
        // null list turns the filter off. No invalidate() is called, so the change applies on the
        // next selection.
        this.audioBlacklist = toBlacklistMap(blacklist);
    }

    /**
     * Used to form the preselection of track index restrictions for subtitles.
     * @param blacklist a list of indexes, to restrict the subtitle track selections
     */
    public final void setSubtitleBlacklist(final List<TrackIndexKey> blacklist) {
        // Same group-to-indices map as for audio, read by buildSubtitleCandidates. A group missing
        // as a key can still pass per track through a matching subtitle label.
        this.subtitleBlacklist = toBlacklistMap(blacklist);
    }

    /**
     * Used to form the preselection of track label restrictions for subtitles.
     * @param subtitleTracks the subtitle tracks whose labels are allowed
     */
    public final void setSubtitleLabels(final List<SubtitleTrack> subtitleTracks) {
        // A null list leaves the previous labels in place. An empty list yields an empty, non-null
        // set, which stops whole-group rejection in buildSubtitleCandidates, while tracks of
        // groups missing from the subtitle map are still rejected one by one.
        if (subtitleTracks != null) {
            List<String> labels = new ArrayList<String>();
            for (SubtitleTrack subtitleTrack : subtitleTracks) {
                labels.add(subtitleTrack.label);
            }
            this.preferredSubtitleLabels = toSet(labels);
        }
    }

    /**
     * Sets a blacklist for Renderers. Blacklisted Renderers are excluded from the track selection
     * process and will not be touched during selection.
     * This call invalidates the current selection.
     * @param blacklist a list of renderer indexes, or NULL to disable
     */
    public final void setRendererBlacklist(final List<Integer> blacklist) {
        // findRendererForGroup skips renderers whose position is in this set, so groups they could
        // play go to another renderer or are reported as unsupported.
        this.rendererBlacklist = toSet(blacklist);
        this.invalidate();
    }

    /**
     * Sets the maximum viewport for the video selection. Video tracks larger than needed to fill
     * the viewport are removed from the selection.
     * @param width the maximum viewport width
     * @param height the maximum viewport height
     */
    public final void setMaxViewport(final int width, final int height) {
        this.maxViewportWidth = width;
        this.maxViewportHeight = height;
        this.invalidate();
    }

    /**
     * Sets the preferred video quality. If this quality is available, it will be selected.
     * Passing null disables the video selection.
     * @param quality the preferred quality group
     */
    public final void setPreferredVideoQuality(final QualityGroup quality) {
        // With null, createVideoSelection still lists every quality in the context but creates no
        // selection, so the video renderer is disabled.
        this.preferredVideoQuality = quality;
        this.noQualityGroup = (quality == null);
        this.invalidate();
    }

    /**
     * Clearing preferredAudioTrack is needed because it outranks the index in
     * createAudioSelection. Passing null sets audioDisabled, which keeps the audio list but leaves
     * the audio renderer without a selection.
     */
    public final void setPreferredAudioIndex(final TrackIndexKey index) {
        this.preferredAudioIndex = index;
        this.preferredAudioTrack = null;
        this.audioDisabled = (this.preferredAudioIndex == null);
        this.invalidate();
    }

    /**
     * The track and the index preferences exclude each other; the track, when set, is matched
     * first exactly and then by CandidateSelector criteria in createSubtitleSelection.
     */
    public final void setPreferredSubtitleTrack(final SubtitleTrack track) {
        this.preferredSubtitleTrack = track;
        this.preferredSubtitleIndex = null;
        this.subtitlesDisabled = (this.preferredSubtitleTrack == null);
        this.invalidate();
    }

    /**
     * Null disables subtitles entirely, while a non-null index that matches no kept track leaves
     * subtitleTrack null with no fallback to language or default.
     */
    public final void setPreferredSubtitleIndex(final TrackIndexKey index) {
        this.preferredSubtitleIndex = index;
        this.preferredSubtitleTrack = null;
        this.subtitlesDisabled = (this.preferredSubtitleIndex == null);
        this.invalidate();
    }

    //  INTERNALS  ----

    /**
     * Listener that is informed about problems during the track selection and about the
     * finished selection.
     */
    public interface TrackSelectionListener {
        /**
         * Called after a selection has been activated.
         * @param context the context of the selection
         */
        void onSelectionUpdated(final SelectionContext context);

        /**
         * Called if track groups were available for a type but no track of them was kept.
         * @param trackType 0 = video, 1 = audio, 2 = subtitle
         * @param rejectedCounter flags describing why the tracks were removed
         */
        void onTracksRejected(final int trackType, int rejectedCounter);

        /**
         * Called if no renderer was found for a track group.
         * @param type 0 = video, 1 = audio, 2 = subtitle, 3 = other
         */
        void onUnsupportedTrackGroup(final int type);
    }

    /**
     * Interface for classes that provide the selector with information about the manifest.
     */
    public interface ManifestProvider{
        /**
         * Get track-information according to the required fields.
         * @return MPD or Manifest or null
         */
        Object getManifest();

        /**
         * Get periodIndex according to Session properties.
         * @return periodIndex or -1 if not found.
         */
        int getPeriodIndex();
    }

    /**
     * Candidates of one track group for a renderer.
     */
    final class GroupCandidate {
        /**
         * Every builder in this class passes -1 as groupId, so createVideoSelection never fills
         * QualityGroup.groupId from it. formatSupport is folded from the tracks' decoder levels
         * for video, and is 0 for audio and text and 4 for metadata.
         */
        final int groupId, formatSupport;
        /**
         * Bit flags OR-ed per rejected track: 2 for index or group filtering, 4 for HD not
         * permitted, 0x10 for missing codec support. createVideoSelection adds 8 for over-size
         * tracks, and the merged value reaches onTracksRejected.
         */
        int rejectionReasons;
        final List<TrackCandidate> tracks;
        final int groupIndex;
        /**
         * Builders set an empty array; createVideoSelection only considers groups with empty types
         * as fallback, so a non-empty array excludes a group from the default choice.
         */
        int[] types;
        /**
         * Largest pixel count a track may have in createVideoSelection; Integer.MAX_VALUE removes
         * nothing.
         */
        int maxPixels = Integer.MAX_VALUE;
        /**
         * For video, the sum of the kept tracks' scores; audio, text and metadata groups use a
         * constant 1.
         */
        float score;

        GroupCandidate(final int groupId, final List<TrackCandidate> tracks,
                       final int index, final int[] types, final int formatSupport, final float score) {
            this.groupId = groupId;
            this.tracks =  tracks;
            this.groupIndex = index;
            this.types = types;
            this.formatSupport = formatSupport;
            this.score = score;
        }
    }

    /**
     * A single track that passed the preselection.
     */
    final class TrackCandidate {
        /**
         * index is the format's position inside its TrackGroup and is what ends up in
         * FixedTrackSelection or the adaptive factory's index array.
         */
        final Format format;
        final int formatSupport, index;
        final float score;
        TrackCandidate(final Format track, final int index, final int formatSupport, final float score) {
            this.format = track;
            this.index = index;
            this.formatSupport = formatSupport;
            this.score = score;
        }
    }

    /**
     * What a selection offers, in the player's track model: the chosen video quality group and
     * the audio and subtitle tracks (downloads read these).
     */
    public static class SelectionResult {
        /**
         * After fillResult, video and videoGroup reference the same chosen group, and audioAndText
         * and trackSelection reference one TrackSelection object.
         */
        public QualityGroup video;
        public QualityGroup videoGroup;
        public TrackSelection audioAndText;
        public TrackSelection trackSelection;
    }

    /**
     * Provides state, configuration and status information about the ongoing selection.
     * The returned result holds a reference to this context.
     */
    public final class SelectionContext extends SelectionResult {
        /**
         * Holds a reference to the created track groups and their track entries and metadata.
         */
        public TrackCollection tracks = new TrackCollection();
        /**
         * Holds the default track preselection for the video renderer.
         */
        public QualityGroup videoQuality;
        /**
         * Holds the selected audio preselection for the audio renderer.
         */
        public AudioGroup audioTrack;
        /**
         * Holds the selected subtitles preselection for the text renderer.
         */
        public SubtitleTrack subtitleTrack;
        /**
         * Selection reason of the track selection created for the video renderer.
         */
        int videoSelectionReason = 0;
        /**
         * Selection reason of the track selection created for the audio renderer.
         */
        int audioSelectionReason = 0;
        /**
         * Selection reason of the track selection created for the text renderer.
         */
        int subtitleSelectionReason = 0;
        /**
         * True, if the pre-selection was done in low-latency mode.
         */
        boolean lowLatency;

        /**
         * Read by attachManifestInfo to take a thumbnail period's duration from the window that
         * contains it when the manifest leaves it unset.
         */
        public Timeline timeline;

        /** Fills the SelectionResult view from the collected tracks. */
        void fillResult() {
            // fillResult reads the final tracks and choices, so selectTracks calls it only after
            // all renderers have been processed. Both video fields stay null when no group was
            // chosen.
            video = videoGroup = videoQuality;
            TrackSelection selection = new TrackSelection();
            // All collected video groups go into periods, not only the chosen one, so callers can
            // offer every quality group.
            selection.periods.addAll(tracks.videoQualities);
            for (AudioGroup audio : tracks.audioTracks) {
                // Audio entries are copied into MediaTrack2 objects with their trackGroups and
                // format indices, so a caller can map a choice back to the original track.
                MediaTrack2 track = new MediaTrack2(audio.durationUs, audio.format);
                track.groupIndex = audio.groupIndex;
                track.trackIndex = audio.trackIndex;
                selection.tracks.add(track);
            }
            for (SubtitleTrack subtitle : tracks.subtitleTracks) {
                TrackLanguage stream = new TrackLanguage(subtitle.format);
                stream.groupIndex = subtitle.groupIndex;
                stream.trackIndex = subtitle.trackIndex;
                stream.label = subtitle.label;
                stream.name = subtitle.name;
                // The match uses object identity, so only the entry that is the chosen
                // subtitleTrack itself is marked; an equal but distinct object is not.
                stream.isDefault = subtitle == subtitleTrack;
                selection.addStream(stream);
            }
            // Holds the quality carried over from previousTracks when the chosen group contained
            // it; otherwise whatever the new TrackCollection starts with.
            selection.selectedTrack = tracks.selectedQuality;
            audioAndText = trackSelection = selection;
        }

    }

    /**
     * Positions in the renderers array to skip; null means no renderer is skipped.
     */
    private Set<Integer> rendererBlacklist;
    /**
     * Built by toBlacklistMap: group index to allowed track indices. Outside low-latency starts,
     * groups absent as keys are rejected wholesale, and null disables the audio filter.
     */
    private Map<Integer, Set<Integer>> audioBlacklist;
    private Map<Integer, Set<Integer>> subtitleBlacklist;
    String preferredAudioLanguage;
    String preferredSubtitleLanguage;
    /**
     * Subtitle labels that let a track pass even when its group is missing from subtitleBlacklist;
     * compared with LabeledValue labels in the format metadata.
     */
    private Set<String> preferredSubtitleLabels;
    boolean noQualityGroup;
    /**
     * When non-null, only video tracks whose position within their group is in this set are kept;
     * the same set applies to every video group.
     */
    Set<Integer> blacklistedVideoIndices;
    private QualityGroup preferredVideoQuality;
    /**
     * Consulted once by createVideoSelection to restore the selected quality and then cleared at
     * the end of that call.
     */
    TrackCollection previousTracks;
    private boolean audioDisabled;
    private boolean subtitlesDisabled;
    private AudioGroup preferredAudioTrack;
    private SubtitleTrack preferredSubtitleTrack;
    private TrackIndexKey preferredAudioIndex;
    private TrackIndexKey preferredSubtitleIndex;

    /**
     * Only the group's first format is probed. Renderers are walked in order, the first with the
     * highest support level seen wins, and the walk stops at the first level 4. For levels 3, 4
     * the second renderer is returned; for 3, 3 the first. It returns null when all are
     * blacklisted, report level 0, or throw.
     */
    private RendererCapabilities findRendererForGroup(final RendererCapabilities[] renderers, final TrackGroup group) {
        // Starting at 0 with a strict comparison means a renderer reporting level 0 is never
        // chosen.
        int bestSupport = 0;

        RendererCapabilities handledRenderer = null;
        RendererCapabilities rendererWithBestSupport = null;

        for (int i = 0; i < renderers.length && handledRenderer == null; ++i) {

            if (rendererBlacklist != null && rendererBlacklist.contains(i)) {
                continue;
            }

            RendererCapabilities currentRenderer = renderers[i];

            try {
                // the lower three bits hold the format support level
                int support = currentRenderer.supportsFormat(group.getFormat(0)) & 7;

                // Return only if best possible, or at least supported and we have no alternative..
                if (support > bestSupport) {
                    rendererWithBestSupport = currentRenderer;
                    bestSupport = support;
                }
                // 4: format fully handled, no need to look further
                if (support == 4) {
                    handledRenderer = currentRenderer;
                }

            } catch (ExoPlaybackException ex) {
                // A renderer that throws is treated as not supporting the group, and the search
                // continues with the next one.
                SubtitleLog.warn("ExtendedTrackSelector", "Cannot determine format support: " + ex.getMessage());
            }
        }

        return rendererWithBestSupport;
    }

    /**
     * A renderer of any other type yields null; buildCandidateMap then drops the group after this
     * log line.
     */
    private GroupCandidate buildCandidates(RendererCapabilities renderer, TrackGroup group, int index, boolean lowLatencyStart) {
        GroupCandidate result = null;
        int type = renderer.getTrackType();

        switch (type) {
            case TRACK_TYPE_VIDEO:
                result = buildVideoCandidates(renderer, group, index, lowLatencyStart);
                break;
            case TRACK_TYPE_AUDIO:
                result = buildAudioCandidates(renderer, group, index, lowLatencyStart);
                break;
            case TRACK_TYPE_TEXT:
                result = buildSubtitleCandidates(renderer, group, index, lowLatencyStart);
                break;
            case TRACK_TYPE_METADATA:
                result = buildMetadataCandidates(group, index);
                break;
            default:
                SubtitleLog.error("ExtendedTrackSelector", "Not supported render type: " + renderer.getTrackType() + ", track group index: " + index + ", track type: " + group.getFormat(0).sampleMimeType);
                break;
        }

        return result;
    }

    /**
     * The group is returned even when no track survives, so its rejectionReasons still reach
     * createVideoSelection and the listener. Low-latency starts skip the index and HD checks but
     * keep the codec check.
     */
    private GroupCandidate buildVideoCandidates(RendererCapabilities renderer, TrackGroup group, int index, boolean lowLatencyStart) {
        List<TrackCandidate> tracks = new ArrayList<TrackCandidate>();
        // Ends as the pixel count of the smallest kept track that covers about 98% of the fitted
        // viewport, or stays Integer.MAX_VALUE if none does, in which case no track is later
        // removed for size.
        int maxPixels = Integer.MAX_VALUE;
        int rejectionReasons = 0;
        int formatSupport = 0;
        float score = 0f;

        for (int j = 0; j < group.length; j++) {
            Format format = group.getFormat(j);

            if (!lowLatencyStart) {
                // True when the set exists and does not list this position, so the set names the
                // positions that are kept.
                boolean blacklisted = blacklistedVideoIndices != null && !blacklistedVideoIndices.contains(j);
                if (blacklisted) {
                    rejectionReasons |= 2;
                    SubtitleLog.info("ExtendedTrackSelector", formatRemovalMessage(trackTypeName(TRACK_TYPE_VIDEO), format, "Track blacklisted"));
                    continue;
                }

                boolean hdPermitted = true;

                if (format.width <= 0 || format.height <= 0) {
                    SubtitleLog.error("ExtendedTrackSelector", "Format resolution is unset, resolution filtering will not work, format = " + format.toString());
                } else {
                    // With hdEnabled false: 1024x576 passes, 1280x720 fails, and 1280x544 also
                    // fails because a width of exactly 1280 is not below the limit.
                    hdPermitted = hdEnabled || (format.width < 1280 && format.height < 720);
                }

                if (!hdPermitted) {
                    rejectionReasons |= 4;
                    SubtitleLog.info("ExtendedTrackSelector", formatRemovalMessage(trackTypeName(TRACK_TYPE_VIDEO), format, "HD-Representation not permitted"));
                    continue;
                }
            }

            // The pair's first value is true when the codec is not supported; the second feeds the
            // hardware weights below.
            Pair<Boolean, Boolean> support = checkFormatSupport(trackTypeName(TRACK_TYPE_VIDEO), format, renderer);

            if (support.first) {
                rejectionReasons |= 0x10;
                SubtitleLog.info("ExtendedTrackSelector", formatRemovalMessage(trackTypeName(TRACK_TYPE_VIDEO), format, "No codec support"));

            } else {

                if (format.width > 0 && format.height > 0) {
                    if (maxViewportWidth > 0 && maxViewportHeight > 0) {
                        // Example: a 1920x1080 viewport and a 1280x720 video give a fitted size of
                        // 1920x1080 and thresholds of 1881 and 1058. The 1280x720 track fails,
                        // 1920x1080 passes with 2073600 pixels, and 3840x2160 passes but is
                        // larger, so maxPixels ends at 2073600 and the 4K track is removed later.
                        Point actualViewportSize = getMaxVideoSizeInViewport(true, maxViewportWidth, maxViewportHeight, format.width, format.height);
                        int videoPixels = format.width * format.height;
                        // Keep the smallest track that still fills 98% of the viewport
                        if (format.width >= (int) (actualViewportSize.x * 0.98F) &&
                                format.height >= (int) (actualViewportSize.y * 0.98F) &&
                                videoPixels < maxPixels) {
                            maxPixels = videoPixels;
                        }
                    } else {
                        // A non-positive viewport sets the cap to 0, so createVideoSelection
                        // removes every track with a known pixel count.
                        maxPixels = 0;
                    }
                }

                // The session factory's level is stored as the track's formatSupport and also
                // drives the decoder-time term of the score.
                int decoderLevel = PlayerSDK.sessionFactory.getFormatSupport(format);
                boolean isHw = support.second;
                float decoderInitTime = PlayerSDK.sessionFactory.getScaleFactor(decoderLevel);
                // pixel count relative to 3840x2160
                float pixelRatio = format.getPixelCount() != -1 ? format.getPixelCount() * 1f / 8.2944E06F : 0;
                String mimeType = MimeTypes.getMediaMimeType(format.codecs);
                float factor;
                // The codec weight depends on the MIME type derived from format.codecs: AVC and
                // HEVC each have a hardware and a software weight, and any other codec gets one
                // shared weight.
                if ("video/avc".equals(mimeType)) {
                    factor = isHw ? PlayerSDK.maxBufferMs : PlayerSDK.targetBufferMs;
                } else if ("video/hevc".equals(mimeType)) {
                    factor = isHw ? PlayerSDK.minBufferMs : PlayerSDK.bufferStepMs;
                } else {
                    factor = PlayerSDK.maxPlaybackSpeed;
                }
                float decoderFactor = isHw ? PlayerSDK.downloadTimeFactor : PlayerSDK.playbackSpeed;

                // Weighted sum of four terms whose weights are PlayerSDK static fields; the group
                // score is the sum over kept tracks and decides the fallback group in
                // createVideoSelection.
                final float sumScore = PlayerSDK.safeBufferFraction * decoderFactor
                        + PlayerSDK.bandwidthFactor * decoderInitTime
                        + PlayerSDK.bufferFraction * factor
                        + PlayerSDK.switchThreshold * pixelRatio;

                score += sumScore;

                tracks.add(new TrackCandidate(format, j, decoderLevel, sumScore));
                // Folds each kept track's decoder level into the group's support level through the
                // session factory, starting from 0.
                formatSupport = PlayerSDK.sessionFactory.getSupportLevel(formatSupport, decoderLevel);
            }
        }

        // groupId -1 and an empty types array make every video group eligible as the fallback in
        // createVideoSelection.
        GroupCandidate result = new GroupCandidate(-1, tracks, index, new int[0], formatSupport, score);
        result.maxPixels = maxPixels;
        result.rejectionReasons = rejectionReasons;

        return result;
    }

    /**
     * Returns (no codec support, hardware flag). With supportLevel 1, level 3 counts as
     * unsupported; otherwise level 3 is accepted. When supportsFormat throws, the track counts as
     * unsupported and the hardware flag is set.
     */
    private Pair<Boolean, Boolean> checkFormatSupport(final String rendererType, final Format format, final RendererCapabilities renderer) {
        boolean noCodecSupport = true;
        boolean isHw = false;

        try {
            int support = renderer.supportsFormat(format);

            // the lower three bits hold the format support level
            if (supportLevel == 1) {
                noCodecSupport = (support & 7) < 4;
            } else {
                noCodecSupport = (support & 7) < 3;
            }

            // The hardware flag is read from bit 0x8000 of the support value.
            isHw = ((support & 0x8000) == 0x8000);
        } catch (ExoPlaybackException ex) {
            SubtitleLog.error("ExtendedTrackSelector", formatRemovalMessage(rendererType, format, "Error: " + ex.getMessage()));
            isHw = true;
        }

        return new Pair<Boolean, Boolean>(noCodecSupport, isHw);
    }

    /**
     * Outside low-latency starts, a non-null audioBlacklist that lacks this group index rejects
     * the whole group with reason 2. Otherwise each track is checked against the group's allowed
     * indices and then for codec support. In low-latency starts both index checks are bypassed.
     */
    private GroupCandidate buildAudioCandidates(RendererCapabilities renderer, TrackGroup group, int index, boolean lowLatencyStart) {
        List<TrackCandidate> result = new ArrayList<TrackCandidate>();
        int rejectionReasons = 0;

        boolean blacklisted = audioBlacklist != null && !audioBlacklist.containsKey(index) && !lowLatencyStart;
        if (blacklisted) {
            SubtitleLog.info("ExtendedTrackSelector", "Audio track group blacklisted with index: " + index);
            rejectionReasons = 2;

        } else {

            for (int j = 0; j < group.length; j++) {
                Format format = group.getFormat(j);

                boolean noCodecSupport = true;

                blacklisted = false;
                // A group present as a key restricts its tracks to the listed indices; with no
                // entry, every track of the group is considered.
                Set<Integer> allowedIndices = audioBlacklist != null ? audioBlacklist.get(index) : null;
                if (!lowLatencyStart && allowedIndices != null) {
                    blacklisted = !allowedIndices.contains(j);
                }
                if (blacklisted) {
                    rejectionReasons |= 2;
                    SubtitleLog.info("ExtendedTrackSelector", formatRemovalMessage(trackTypeName(TRACK_TYPE_AUDIO), format, "Track blacklisted"));

                } else {

                    Pair<Boolean, Boolean> support = checkFormatSupport(trackTypeName(TRACK_TYPE_AUDIO), format, renderer);
                    noCodecSupport = support.first;

                    if (noCodecSupport) {
                        rejectionReasons |= 0x10;
                        SubtitleLog.info("ExtendedTrackSelector", formatRemovalMessage(trackTypeName(TRACK_TYPE_AUDIO), format, "No codec support"));

                    } else {

                        // Audio candidates carry support 0 and score 1, so only preferences, flags
                        // and list order decide between them.
                        result.add(new TrackCandidate(format, j, 0, 1));
                    }
                }
            }
        }

        GroupCandidate group2 = new GroupCandidate(-1, result, index, new int[0], 0, 1);
        group2.rejectionReasons = rejectionReasons;

        return group2;
    }

    /**
     * A group passes wholesale when no subtitle map is set or the map has its index. A missing
     * group can still yield tracks when preferred labels are configured, because the check then
     * moves to each track.
     */
    private GroupCandidate buildSubtitleCandidates(RendererCapabilities renderer, TrackGroup group, int index, boolean lowLatencyStart) {
        List<TrackCandidate> result = new ArrayList<TrackCandidate>();
        int rejectionReasons = 0;

        boolean groupAllowed = subtitleBlacklist == null || subtitleBlacklist.containsKey(index);

        // Whole-group rejection happens only without a label set; with labels configured, the
        // per-track rule below decides.
        boolean blacklisted = !groupAllowed && preferredSubtitleLabels == null && !lowLatencyStart;
        if (blacklisted) {
            SubtitleLog.info("ExtendedTrackSelector", "Subtitle track group blacklisted with index: " + index);
            rejectionReasons = 2;

        } else {

            for (int j = 0; j < group.length; j++) {

                Format format = group.getFormat(j);

                boolean noCodecSupport = true;

                blacklisted = false;
                if (!lowLatencyStart) {
                    boolean matchesPreferredSubtitleLabel = false;
                    // A track matches when any LabeledValue entry in its format metadata carries a
                    // label from the preferred set; other metadata entry types are ignored.
                    if (preferredSubtitleLabels != null && format.metadata != null) {
                        for (int i = 0; i < format.metadata.length(); i++) {
                            Metadata.Entry value = format.metadata.get(i);
                            if (value instanceof LabeledValue && preferredSubtitleLabels.contains(((LabeledValue) value).label)) {
                                matchesPreferredSubtitleLabel = true;
                                break;
                            }
                        }
                    }

                    Set<Integer> allowedIndices = subtitleBlacklist != null ? subtitleBlacklist.get(index) : null;

                    // Example: map {2:{0}} and labels {"forced"}. In group 1, a track labelled
                    // "forced" is kept and the others are rejected. In group 2, track 1 is
                    // rejected even with that label, because the group's index set only allows 0.
                    blacklisted = (!matchesPreferredSubtitleLabel && !groupAllowed)
                            || (allowedIndices != null && !allowedIndices.contains(j));
                }
                if (blacklisted) {
                    rejectionReasons |= 2;
                    SubtitleLog.info("ExtendedTrackSelector", formatRemovalMessage(trackTypeName(TRACK_TYPE_TEXT), format, "Track blacklisted"));

                } else {
                    Pair<Boolean, Boolean> support = checkFormatSupport(trackTypeName(TRACK_TYPE_TEXT), format, renderer);
                    noCodecSupport = support.first;

                    if (noCodecSupport) {
                        rejectionReasons |= 0x10;
                        SubtitleLog.info("ExtendedTrackSelector", formatRemovalMessage(trackTypeName(TRACK_TYPE_TEXT), format, "No codec support"));

                    } else {
                        result.add(new TrackCandidate(format, j, 0, 1));
                    }
                }
            }
        }

        GroupCandidate group2 = new GroupCandidate(-1, result, index, new int[0], 0, 1);
        group2.rejectionReasons = rejectionReasons;

        return group2;
    }

    /**
     * Metadata groups skip filtering and codec checks; every track is kept with support 4,
     * including in low-latency starts.
     */
    private GroupCandidate buildMetadataCandidates(TrackGroup group, int index) {
        List<TrackCandidate> result = new ArrayList<TrackCandidate>();

        for (int j = 0; j < group.length; j++) {

            Format format = group.getFormat(j);

            result.add(new TrackCandidate(format, j, 4, 1));
        }

        GroupCandidate group2 = new GroupCandidate(-1, result, index, new int[0], 4, 1);
        group2.rejectionReasons = 0;

        return group2;
    }

    /**
     * Creates track groups for each renderer. Detects unsupported formats, and creates categories.
     */
    private Map<RendererCapabilities, List<GroupCandidate>> buildCandidateMap(
            RendererCapabilities[] renderers, TrackGroupArray trackGroups, boolean lowLatencyStart) {

        // Keyed by the renderer object, with each list in trackGroups order. A renderer that
        // receives no group has no entry, and selectTracks then leaves it without a selection.
        Map<RendererCapabilities, List<GroupCandidate>> candidateMap = new HashMap<RendererCapabilities, List<GroupCandidate>>();

        for (int i = 0; i < trackGroups.length; i++) {

            TrackGroup group = trackGroups.get(i);

            // Empty groups must be skipped here, because findRendererForGroup and the log line
            // below read the group's first format.
            if (group.length <= 0) {
                SubtitleLog.error("ExtendedTrackSelector", "Empty track group with index: " + i);
                continue;
            }

            RendererCapabilities renderer = findRendererForGroup(renderers, group);

            if (renderer != null) {

                // The loop index is stored as the group index and later used to fetch the group
                // from trackGroups.
                GroupCandidate candidate = buildCandidates(renderer, group, i, lowLatencyStart);

                if (candidate != null) {

                    if (!candidateMap.containsKey(renderer)) {
                        candidateMap.put(renderer,  new ArrayList<GroupCandidate>());
                    }

                    candidateMap.get(renderer).add(candidate);
                }

            } else {
                String type = group.getFormat(0).sampleMimeType;
                SubtitleLog.error("ExtendedTrackSelector", "Unsupported track group with index: " + i + ", type: " + type);

                if (listener != null) {
                    // The listener uses its own numbering: video 0, audio 1, text 2, and 3 for
                    // anything else.
                    int trackType = MimeTypes.getTrackType(type);
                    // listener types: 0 = video, 1 = audio, 2 = text, 3 = other
                    listener.onUnsupportedTrackGroup(
                            (trackType == TRACK_TYPE_VIDEO) ? 0 :
                                    (trackType == TRACK_TYPE_AUDIO) ? 1 :
                                            (trackType == TRACK_TYPE_TEXT) ? 2 : 3);
                }
            }
        }

        return candidateMap;
    }

    /**
     * In a first pass, all groups' kept qualities are recorded in the context while the fallback
     * (highest score among groups with empty types) and the preferred-index group are tracked. The
     * choice then follows this order: a group equal to preferredVideoQuality, the preferred index,
     * then the fallback. Low-latency starts always take the fallback. The returned flags OR all
     * groups' reasons plus 8 for over-size tracks.
     */
    private Pair<ExoTrackSelection, Integer> createVideoSelection(SelectionContext context, List<GroupCandidate> availableTracks, TrackGroupArray trackGroups) {
        ExoTrackSelection selection = null;
        int flags = 0;
        QualityGroup fallbackCandidate = null;
        // Starting at 0 with a strict comparison means a group with a score of 0 or below never
        // becomes the fallback, and on equal scores the earlier group stays.
        float maxScore = 0f;
        QualityGroup preferredCandidate = null;

        for (GroupCandidate trackGroup : availableTracks) {
            QualityGroup videoGroup = new QualityGroup();
            videoGroup.groupIndex = trackGroup.groupIndex;
            videoGroup.types = trackGroup.types;
            if (trackGroup.groupId != -1) {
                videoGroup.groupId = String.valueOf(trackGroup.groupId);
            }

            for (TrackCandidate trackEntry : trackGroup.tracks) {
                Format v = trackEntry.format;

                int maxPixels = trackGroup.maxPixels;
                // A pixel count of -1 (unknown) is never removed. With a cap of 2073600, a
                // 3840x2160 track (8294400 pixels) is removed and adds flag 8.
                boolean isLargerThanScreenSize = v.getPixelCount() != -1 && v.getPixelCount() > maxPixels;

                if (!isLargerThanScreenSize) {
                    VideoTrackQuality newEntry = new VideoTrackQuality(trackEntry.format);
                    newEntry.trackGroupIndex = trackGroup.groupIndex;
                    newEntry.formatIndex = trackEntry.index;
                    videoGroup.addQuality(newEntry);
                } else {
                    flags |= 8;
                    SubtitleLog.info("ExtendedTrackSelector",
                            formatRemovalMessage(trackTypeName(TRACK_TYPE_VIDEO), trackEntry.format,
                                    "Larger than screen size. Video pixels > Max pixels: %d > %d. " +
                                    "Max viewport size W x H: %d x %d", trackEntry.format.getPixelCount(),
                                    trackGroup.maxPixels, maxViewportWidth, maxViewportHeight));

                }
            }

            // Only groups that kept at least one quality are recorded; streamIndex is the group's
            // position in videoQualities, not its trackGroups index.
            if(Collections.unmodifiableList(videoGroup.qualities).size() > 0) {
                TrackCollection collection = context.tracks;
                videoGroup.streamIndex = collection.videoQualities.size();
                collection.videoQualities.add(videoGroup);

                if(maxScore < trackGroup.score && trackGroup.types.length == 0) {
                    maxScore = trackGroup.score;
                    fallbackCandidate = videoGroup;
                }
                //check if videoGroup matches the preferred quality index
                if(preferredQualityIndex >= 0 && videoGroup.groupIndex == preferredQualityIndex){
                    preferredCandidate = videoGroup;
                }
            }

            // Reasons are merged even for groups that ended empty, which is how onTracksRejected
            // learns why all video was dropped.
            flags |= trackGroup.rejectionReasons;
        }


        // With noQualityGroup set, the qualities stay listed in the context but no selection is
        // built.
        if (!noQualityGroup) {

            // Outside low-latency starts a matching preferredVideoQuality wins; otherwise a set
            // preferredQualityIndex is used even when it matched nothing, which leaves
            // videoQuality null.
            if (!context.lowLatency) {
                QualityGroup preferredQuality = null;
                if(preferredVideoQuality != null) {
                    List<QualityGroup> availableQualities = Collections.unmodifiableList(context.tracks.videoQualities);
                    for (QualityGroup quality : availableQualities) {
                        if (quality.equals(preferredVideoQuality)) {
                            preferredQuality = quality;
                            break;
                        }
                    }
                }

                //select the preferred group if it exists
                if(preferredQuality != null){
                    context.videoQuality = preferredQuality;
                }
                //select preferred index if set
                else if(preferredQualityIndex != -2)
                    context.videoQuality = preferredCandidate;
                else
                    context.videoQuality = fallbackCandidate;
            }
            else {
                context.videoQuality = fallbackCandidate;
            }

            if(context.videoQuality != null && Collections.unmodifiableList(context.videoQuality.qualities).size() > 0) {
                List<VideoTrackQuality> tracks = Collections.unmodifiableList(context.videoQuality.qualities);
                int[] trackIndices = new int[tracks.size()];
                for (int i = 0; i < tracks.size(); i++) {
                    // formatIndex is the position inside the chosen group, so these indices
                    // address trackGroups.get(groupIndex) directly.
                    trackIndices[i] = tracks.get(i).formatIndex;

                    // If the starting track was set, adjust the preferred quality:
                    if (previousTracks != null && tracks.get(i).equals(previousTracks.selectedQuality)) {
                        context.tracks.selectedQuality = previousTracks.selectedQuality;
                    }
                }

                // groupIndex holds the trackGroups position recorded in buildCandidateMap, so this
                // lookup fetches the group the indices belong to.
                selection = this.adaptiveFactory.createTrackSelection(
                        trackGroups.get(context.videoQuality.groupIndex),
                        null,
                        trackIndices);
            }

        }

        // Cleared on every call, including when no selection was made, so a stored previous
        // selection affects only the next video selection.
        previousTracks = null;

        return new Pair<ExoTrackSelection, Integer>(selection, flags);
    }

    /**
     * All kept audio tracks are listed in the context, while the candidates for the index,
     * language and default-flag preferences are noted. The choice then follows
     * preferredAudioTrack, the index, the language, the default flag, and finally the first track.
     * Low-latency starts use only the default flag or the first track.
     */
    private Pair<ExoTrackSelection, Integer> createAudioSelection(SelectionContext context, List<GroupCandidate> availableTracks, TrackGroupArray trackGroups) {
        ExoTrackSelection selection = null;
        int flags = 0;
        AudioGroup preferredGroup = null;
        AudioGroup preferredLanguageGroup = null;
        AudioGroup indexTrack = null;

        // Fill context with available tracks/ groups
        for (GroupCandidate trackGroup : availableTracks) {
            for (TrackCandidate trackEntry : trackGroup.tracks) {

                Format a = trackEntry.format;

                AudioGroup newEntry = new AudioGroup(-1, a);
                newEntry.groupIndex = trackGroup.groupIndex;
                newEntry.trackIndex = trackEntry.index;

                if(preferredAudioIndex != null &&
                        preferredAudioIndex.groupIndex == newEntry.groupIndex &&
                        preferredAudioIndex.trackIndex == newEntry.trackIndex){
                    indexTrack = newEntry;
                }

                // selection flag 1: default track
                boolean isDefault = (trackEntry.format.selectionFlags & 1) != 0;

                // Normalized matching comes first. If it fails, the lowercased raw preference is
                // compared, so "DE" still matches a track tagged "de".
                String normalized = Util.normalizeLanguageCode(preferredAudioLanguage);
                boolean isDefaultLanguage = normalized != null && normalized.equals(trackEntry.format.language);
                if(!isDefaultLanguage && preferredAudioLanguage != null){
                    isDefaultLanguage = preferredAudioLanguage.toLowerCase().equals(trackEntry.format.language);
                }

                // The first flagged and the first language-matching entry in collection order win;
                // later matches are ignored.
                if(preferredGroup == null && isDefault){
                    preferredGroup = newEntry;
                }

                if(preferredLanguageGroup == null && isDefaultLanguage) {
                    preferredLanguageGroup = newEntry;
                }
                // count the tracks with the same key that were added before
                int index = 0;
                // Counts earlier entries whose getKey() is == to this one: the first entry with a
                // key gets duplicateIndex 0, the second 1, and so on.
                for(AudioGroup group : context.tracks.audioTracks) {
                    if(group.getKey() == newEntry.getKey())
                        index++;
                }

                newEntry.duplicateIndex = index;
                context.tracks.audioTracks.add(newEntry);

            }
            flags |= trackGroup.rejectionReasons;
        }

        // With audio disabled, the entries above stay listed but no selection is created.
        if(!audioDisabled){

            if(!context.lowLatency){

                AudioGroup preferredCandidate = null;

                // Check if any of the groups is exactly matching the preferred audio track
                if(preferredAudioTrack != null){

                    final List<AudioGroup> groups = Collections.unmodifiableList(context.tracks.audioTracks);

                    // The labeled block lets an exact match skip the softer CandidateSelector
                    // criteria.
                    selected: {

                        // First check for exact equality
                        for (AudioGroup group : groups) {
                            if(group.equals(preferredAudioTrack)) {
                                preferredCandidate = group;
                                break selected;
                            }
                        }

                        // Otherwise fall back to the softer criteria
                        preferredCandidate = CandidateSelector.select(
                                Arrays.asList(new CandidateSelector.Criterion[]{
                                        new CandidateSelector.PrimaryAudioCriterion(),
                                        new CandidateSelector.SecondaryAudioCriterion()}),
                                groups,
                                preferredAudioTrack);
                    }

                    context.audioTrack = preferredCandidate;

                    // Check if any of the groups is exactly matching preferredAudioIndex
                } else if(preferredAudioIndex != null) {
                    // An index that matched no kept track leaves audioTrack null, so no audio is
                    // selected even if a language or default track exists.
                    context.audioTrack = indexTrack;
                }
                // Check if any of the groups is exactly matching preferredAudioLanguage
                else if(preferredLanguageGroup != null){
                    context.audioTrack = preferredLanguageGroup;
                }
                // Else use the default track
                else if(preferredGroup != null){
                    context.audioTrack = preferredGroup;
                }
                else if (Collections.unmodifiableList(context.tracks.audioTracks).size() > 0){
                    context.audioTrack = Collections.unmodifiableList(context.tracks.audioTracks).get(0);
                }

            } else if (preferredGroup != null) {
                context.audioTrack = preferredGroup;

            } else if (Collections.unmodifiableList(context.tracks.audioTracks).size() > 0) {
                context.audioTrack = Collections.unmodifiableList(context.tracks.audioTracks).get(0);
            }

            if(context.audioTrack != null) {
                // groupIndex is the index into trackGroups recorded when the candidates were
                // built.
                final TrackGroup trackGroupInfo = trackGroups.get(context.audioTrack.groupIndex);
                // groupIndex and trackIndex were recorded from trackGroups and the candidate, so
                // they address the same format here.
                selection = new FixedTrackSelection(trackGroupInfo, context.audioTrack.trackIndex, 0, 2, null);
            }

        }

        return new Pair<ExoTrackSelection, Integer>(selection, flags);
    }

    /**
     * Mirrors createAudioSelection for text, but also copies the label and name from the first
     * LabeledValue metadata entry. Entries taken from metadata are marked fromMetadata, so
     * onSelectionActivated does not overwrite their label with a URI.
     */
    private Pair<ExoTrackSelection, Integer> createSubtitleSelection(SelectionContext context, List<GroupCandidate> availableTracks, TrackGroupArray trackGroups) {
        ExoTrackSelection selection = null;
        int flags = 0;
        SubtitleTrack defaultTrack = null;
        SubtitleTrack preferredGroup = null;
        SubtitleTrack preferredSubTrack = null;

        for (GroupCandidate trackGroup : availableTracks) {
            for (TrackCandidate trackEntry : trackGroup.tracks) {
                SubtitleTrack newEntry = new SubtitleTrack(trackEntry.format);
                newEntry.groupIndex = trackGroup.groupIndex;
                newEntry.trackIndex = trackEntry.index;
                if (trackEntry.format.metadata != null) {
                    for(int j = 0; j < trackEntry.format.metadata.length(); j++) {
                        Metadata.Entry value = trackEntry.format.metadata.get(j);
                        // Only the first LabeledValue is used; a null label or value keeps
                        // whatever SubtitleTrack derived from the format.
                        if(value instanceof LabeledValue){
                            LabeledValue lv = (LabeledValue)value;
                            if(lv.label != null) {
                                newEntry.label = lv.label;
                            }

                            if(lv.value != null)
                                newEntry.name = lv.value;
                            newEntry.fromMetadata = true;
                            break;
                        }
                    }
                }

                if(preferredSubtitleIndex != null &&
                        preferredSubtitleIndex.groupIndex == newEntry.groupIndex &&
                        preferredSubtitleIndex.trackIndex == newEntry.trackIndex){
                    preferredSubTrack = newEntry;
                }

                // selection flag 1: default track
                boolean isDefault = (trackEntry.format.selectionFlags & 1) != 0;

                String normalized = Util.normalizeLanguageCode(preferredSubtitleLanguage);

                boolean isDefaultLanguage = normalized != null && normalized.equals(trackEntry.format.language);
                if(!isDefaultLanguage && preferredSubtitleLanguage != null){
                    isDefaultLanguage = preferredSubtitleLanguage.toLowerCase().equals(trackEntry.format.language);
                }

                if(defaultTrack == null && isDefault){
                    defaultTrack = newEntry;
                }

                if(preferredGroup == null && isDefaultLanguage) {
                    preferredGroup = newEntry;
                }

                // Entries are added through addSubtitleTrack rather than by a direct list add;
                // selection later reads subtitleTracks.
                context.tracks.addSubtitleTrack(newEntry);
            }

            flags |= trackGroup.rejectionReasons;
        }

        if(!subtitlesDisabled){

            if(!context.lowLatency){

                SubtitleTrack preferredCandidate = null;

                // Check if any of the tracks is exactly matching the preferred subtitle track
                if(preferredSubtitleTrack != null){

                    // Exact equality is tried first, then three CandidateSelector criteria over
                    // the whole list; their result is used as is.
                    final List<SubtitleTrack> tracks = Collections.unmodifiableList(context.tracks.subtitleTracks);

                    selected: {

                        // First check for exact equality
                        for (SubtitleTrack track : tracks) {
                            if(track.equals(preferredSubtitleTrack)) {
                                preferredCandidate = track;
                                break selected;
                            }
                        }

                        // Otherwise fall back to the softer criteria
                        preferredCandidate = CandidateSelector.select(
                                Arrays.asList(new CandidateSelector.Criterion[]{
                                        new CandidateSelector.PrimarySubtitleCriterion(),
                                        new CandidateSelector.SecondarySubtitleCriterion(),
                                        new CandidateSelector.TertiarySubtitleCriterion()}),
                                tracks,
                                preferredSubtitleTrack);
                    }

                    context.subtitleTrack = preferredCandidate;

                } else if (preferredSubtitleIndex != null) {
                    // Check if any of the groups is exactly matching preferredSubtitleIndex
                    context.subtitleTrack = preferredSubTrack;
                }
                // Check if any of the groups is exactly matching preferredSubtitleLanguage
                else if (preferredGroup != null) {
                    context.subtitleTrack = preferredGroup;
                }
                // Else use the default track
                else if(defaultTrack != null){
                    context.subtitleTrack = defaultTrack;
                }
                else if (Collections.unmodifiableList(context.tracks.subtitleTracks).size() > 0){
                    context.subtitleTrack = Collections.unmodifiableList(context.tracks.subtitleTracks).get(0);
                }

            } else if (defaultTrack != null) {
                context.subtitleTrack = defaultTrack;

            } else if (Collections.unmodifiableList(context.tracks.subtitleTracks).size() > 0) {
                context.subtitleTrack = Collections.unmodifiableList(context.tracks.subtitleTracks).get(0);
            }

            if(context.subtitleTrack != null) {
                final TrackGroup trackGroupInfo = trackGroups.get(context.subtitleTrack.groupIndex);
                // The fixed selection points at the chosen entry's recorded group and track index.
                selection = new FixedTrackSelection(trackGroupInfo, context.subtitleTrack.trackIndex, 0, 2, null);
            }

        }

        return new Pair<ExoTrackSelection, Integer>(selection, flags);
    }

    /**
     * Only the first group's first track is selected, and flags come from that group alone;
     * further metadata groups stay unselected.
     */
    private static Pair<ExoTrackSelection, Integer> createMetadataSelection(List<GroupCandidate> availableTracks, TrackGroupArray trackGroups) {
        ExoTrackSelection selection = null;
        int flags = 0;

        if (availableTracks.size() > 0) {
            GroupCandidate candidate = availableTracks.get(0);
            if (candidate.tracks.size() > 0) {
                TrackCandidate track = candidate.tracks.get(0);
                selection = new FixedTrackSelection(trackGroups.get(candidate.groupIndex), track.index, 0,
                        2, null);
            }

            flags |= candidate.rejectionReasons;
        }

        return new Pair<ExoTrackSelection, Integer>(selection, flags);
    }

    /**
     * Works only with a DASH manifest. Every period's image adaptation sets become thumbnail
     * tracks, then the active period's descriptors are copied onto the collected video, audio and
     * subtitle tracks as roles.
     */
    private void attachManifestInfo(SelectionContext selectionContext) {

        // Thumbnails and roles are only read from a DASH manifest.
        if (!(manifestProvider != null && manifestProvider.getManifest() instanceof DashManifest)) {
            return;
        }

        // getManifest is called again here; the cast relies on it returning a DashManifest as in
        // the check above.
        final DashManifest dashManifest = (DashManifest) this.manifestProvider.getManifest();
        final int periodCount = dashManifest.getPeriodCount();

        for (int i = 0; i < periodCount; i++) {

            Period period = dashManifest.getPeriod(i);
            for (AdaptationSet adaptationSet: period.adaptationSets) {

                // Only the first representation of each adaptation set decides whether the set is
                // a thumbnail source and supplies its data.
                Representation representation = adaptationSet.representations.get(0);
                // only image (thumbnail) representations are collected
                if (representation.format.containerMimeType == null || !representation.format.containerMimeType.startsWith("image/")) {
                    continue;
                }

                ThumbnailTrack track = new ThumbnailTrack(representation.format);
                track.selected = false;
                track.periodId = period.id;

                long duration = dashManifest.getPeriodDurationMs(i);
                if (duration == -9223372036854775807L) {
                    // period duration unknown, take it from the timeline window containing the period
                    Timeline.Window tmpWindow = new Timeline.Window();
                    for (int p = 0; p < selectionContext.timeline.getWindowCount(); p++) {
                        selectionContext.timeline.getWindow(p, tmpWindow, false);
                        // The first window whose period range contains this period index supplies
                        // the duration. If none does, the unset value stays in track.duration.
                        if (i >= tmpWindow.firstPeriodIndex && i <= tmpWindow.lastPeriodIndex) {
                            duration = TimeUtil.toMillis(tmpWindow.durationUs);
                            break;
                        }
                    }
                }
                track.duration = duration;

                // Single-segment representations are skipped before addThumbnailTrack, so only
                // multi-segment thumbnails are collected.
                if (!(representation instanceof Representation.MultiSegmentRepresentation)) {
                    continue;
                }

                Representation.MultiSegmentRepresentation rep = (Representation.MultiSegmentRepresentation) representation;
                // The first segment's URL serves as the template. The segment duration is
                // truncated to whole seconds: 10500000 µs becomes 10.
                track.segmentTemplate = rep.getSegmentUrl(rep.getFirstSegmentNum());
                long segmentDurationUs = rep.getDurationUs(rep.getFirstSegmentNum(), dashManifest.getPeriodDurationUs(i));
                track.segmentDuration = TimeUnit.SECONDS.convert(segmentDurationUs, TimeUnit.MICROSECONDS);
                track.representation = rep;

                Descriptor thumbnailTileHint = null;
                for (Descriptor descriptor : adaptationSet.essentialProperties) {
                    // The scheme id is matched case-insensitively by suffix, and only the first
                    // matching property is used.
                    if (descriptor.schemeIdUri.toLowerCase().endsWith("thumbnail_tile")) {
                        thumbnailTileHint = descriptor;
                        break;
                    }
                }

                if (thumbnailTileHint == null) {
                    SubtitleLog.error("ExtendedTrackSelector", "Could not find a 'thumbnail_tile' EssentialProperty.");
                    continue;
                }

                // tile layout is given as "<columns>x<rows>"
                boolean validTileFormat = false;
                // "10x5" gives 10 columns and 5 rows. "10x" splits into one part, "10X5" does not
                // split, and "ax5" throws; all three are rejected and the track is not added.
                String[] axImgCounts = thumbnailTileHint.value.split("x");
                if (axImgCounts.length == 2) {
                    try {
                        track.tileColumns = Integer.parseInt(axImgCounts[0]);
                        track.tileRows = Integer.parseInt(axImgCounts[1]);
                        validTileFormat = true;
                    } catch(NumberFormatException ex) {
                        validTileFormat = false;
                    }
                }

                if (!validTileFormat) {
                    SubtitleLog.error("ExtendedTrackSelector", "Invalid number format in Thumbnails EssentialProperty.");
                    continue;
                }

                selectionContext.tracks.addThumbnailTrack(track);
            }
        }

        // Roles are applied only for the period the provider reports; -1 skips them.
        int activePeriod  = manifestProvider.getPeriodIndex();
        if (activePeriod != -1) {
            Period period = dashManifest.getPeriod(activePeriod);

            // applyRoles treats each track's groupIndex, its position in trackGroups, as the
            // position of the adaptation set within this period.
            applyRoles(period, Collections.unmodifiableList(selectionContext.tracks.videoQualities));
            applyRoles(period, Collections.unmodifiableList(selectionContext.tracks.audioTracks));
            applyRoles(period, Collections.unmodifiableList(selectionContext.tracks.subtitleTracks));

        }

    }


    /**
     * Tracks whose groupIndex lies beyond the period's adaptation sets keep their representations
     * untouched. Matching tracks get a new list, not an appended one, holding accessibility (type
     * 0), then essential (3), then supplemental (1) descriptors.
     */
    private void applyRoles(Period period, List<? extends BaseTrackInfo> tracks) {
        for (BaseTrackInfo track: tracks) {
            int adaptationIndex = track.groupIndex;
            if (!(period.adaptationSets.size() > adaptationIndex)) {
                continue;
            }

            AdaptationSet adaptationSet = period.adaptationSets.get(adaptationIndex);
            ArrayList<ResourceRef> refs = new ArrayList<ResourceRef>();

            if (adaptationSet != null) {
                ExtendedTrackSelector.addDescriptors(refs, adaptationSet.accessibilityDescriptors, 0);
                ExtendedTrackSelector.addDescriptors(refs, adaptationSet.essentialProperties, 3);
                ExtendedTrackSelector.addDescriptors(refs, adaptationSet.supplementalProperties, 1);
            }

            track.representations = refs;
        }
    }


    private static void addDescriptors(List<ResourceRef> roles, List<Descriptor> descriptors, int type) {
        for (Descriptor descriptor: descriptors) {
            roles.add(new ResourceRef(type, descriptor.schemeIdUri, descriptor.value, descriptor.id));
        }
    }

    /**
     * Null in gives null out, which the callers read as a disabled filter; duplicates collapse.
     */
    private static <T> Set<T> toSet(final List<T> input) {
        Set<T> result = null;
        if (input != null) {
            result = new HashSet<T>();
            for(T elem : input) {
                result.add(elem);
            }
        }
        return result;
    }

    /**
     * Null in gives null out. Entries that repeat a group index extend that group's index set
     * instead of replacing it.
     */
    private static Map<Integer, Set<Integer>> toBlacklistMap(final List<TrackIndexKey> input) {
        Map<Integer, Set<Integer>> result = null;
        if (input != null) {
            result = new HashMap<Integer, Set<Integer>>();
            for (TrackIndexKey indexKey : input) {
                if (!result.containsKey(indexKey.groupIndex)) {
                    result.put(indexKey.groupIndex, new HashSet<Integer>());
                }
                result.get(indexKey.groupIndex).add(indexKey.trackIndex);
            }
        }
        return result;
    }

    /**
     * Every message passes through String.format even without parameters, so a literal % must be
     * written as %%. The bitrate is divided as an integer: an unset -1 prints as 0 kbps and
     * 2500000 as 2500.
     */
    private static String formatRemovalMessage(final String trackType, final Format format, final String messageFormat, final Object ... params) {
        String message = String.format(messageFormat, params);

        return String.format(Locale.ENGLISH, "Removed %s representation: %dx%d@%d kbps Framerate: %.2f [%s]", trackType, format.width, format.height, format.bitrate / 1000, format.frameRate, message);
    }

    /**
     * The size a video of videoWidth x videoHeight takes when scaled to fit the viewport, keeping
     * its aspect ratio; with orientationMayChange, the viewport is turned to match the video.
     */
    private static Point getMaxVideoSizeInViewport(boolean orientationMayChange, int viewportWidth, int viewportHeight, int videoWidth, int videoHeight) {
        // Example: a portrait 1080x1920 viewport with a landscape 1920x1080 video is swapped to
        // 1920x1080 before fitting.
        if (orientationMayChange && ((videoWidth > videoHeight) != (viewportWidth > viewportHeight))) {
            int tempViewportWidth = viewportWidth;
            viewportWidth = viewportHeight;
            viewportHeight = tempViewportWidth;
        }
        // Cross-multiplying compares aspect ratios without division: a video at least as wide as
        // the viewport fills the width, otherwise the height, and the other side is rounded up.
        if (videoWidth * viewportHeight >= videoHeight * viewportWidth) {
            return new Point(viewportWidth, Util.ceilDivide(viewportWidth * videoHeight, videoWidth));
        } else {
            return new Point(Util.ceilDivide(viewportHeight * videoWidth, videoHeight), viewportHeight);
        }
    }

    private static String trackTypeName(int trackType) {
        switch (trackType) {
            case TRACK_TYPE_VIDEO:
                return "VIDEO";

            case TRACK_TYPE_AUDIO:
                return "AUDIO";

            case TRACK_TYPE_TEXT:
                return "TEXT";

            case TRACK_TYPE_METADATA:
                return "METADATA";

            default:
                return "TYPE = " + trackType;
        }
    }

    //  TrackSelector IMPLEMENTATION  ----

    @Override
    public final TrackSelectorResult selectTracks(RendererCapabilities[] renderers, TrackGroupArray trackGroups, MediaSource.MediaPeriodId periodId, Timeline timeline) throws ExoPlaybackException {

        // Ad periods count as low-latency starts, which skip the index, label and HD filters and
        // most preferences.
        return selectTracks(renderers, trackGroups, periodId.isAd(), timeline);
    }

    /**
     * Order matters: candidates are built first, then one selection per renderer in array order,
     * then tunneling and renderer configurations, then fillResult. All renderers share one
     * context, so the video, audio and text lists collect entries from every renderer of that
     * type.
     */
    public final TrackSelectorResult selectTracks(RendererCapabilities[] renderers, TrackGroupArray trackGroups, boolean lowLatencyStart, Timeline tmpTimeline) throws ExoPlaybackException {

        final SelectionContext context = new SelectionContext();
        context.lowLatency = lowLatencyStart;
        context.timeline = tmpTimeline;
        // A slot left null disables that renderer in the configuration loop below.
        ExoTrackSelection[] trackSelections = new ExoTrackSelection[renderers.length];

        Map<RendererCapabilities, List<GroupCandidate>> candidateMap = buildCandidateMap(renderers, trackGroups, lowLatencyStart);

        // Starts from tunnelingEnabled and is cleared by any video or audio renderer that cannot
        // tunnel its selection, or by a second renderer that can.
        boolean tunnelingSupported = tunnelingEnabled;
        int rendererWithAudioTunneling = -1;
        int rendererWithTunneling = -1;

        for (int i = 0; i < renderers.length; i++) {
            RendererCapabilities renderer = renderers[i];

            Pair<ExoTrackSelection, Integer> selection = null;

            rendererSelection: {
                // The lookup uses the same renderer object that buildCandidateMap stored as its
                // key.
                if (!candidateMap.containsKey(renderer)) {
                    SubtitleLog.info("ExtendedTrackSelector", "No tracks found for renderer: " + ExtendedTrackSelector.trackTypeName(renderer.getTrackType()));

                } else {

                    List<GroupCandidate> rendererGroup = candidateMap.get(renderer);

                    switch (renderer.getTrackType()) {
                        case TRACK_TYPE_VIDEO:
                            selection = createVideoSelection(context, rendererGroup, trackGroups);
                            if (selection.first != null) {
                                context.videoSelectionReason = selection.first.getSelectionReason();
                            }
                            if (tunnelingEnabled) {
                                // supportsTunneling is false for a null selection, so a video
                                // renderer without a selection turns tunneling off.
                                if (supportsTunneling(selection.first, renderer)) {
                                    // tunneling needs exactly one video renderer
                                    if (rendererWithTunneling != -1) {
                                        tunnelingSupported = false;
                                        // Leaving the block skips the rejection callback, but the
                                        // selection already held is still stored for this renderer
                                        // below; only tunneling is given up.
                                        break rendererSelection;
                                    }
                                    rendererWithTunneling = i;
                                } else {
                                    tunnelingSupported = false;
                                }
                            }
                            // Fires only when groups reached this renderer but none kept a track;
                            // the flags explain why, for example 4 when every track was HD and HD
                            // was off.
                            if (listener != null && Collections.unmodifiableList(context.tracks.videoQualities).size() == 0 && rendererGroup.size() > 0) {
                                listener.onTracksRejected(0, selection.second);
                            }
                            break;

                        case TRACK_TYPE_AUDIO:
                            selection = createAudioSelection(context, rendererGroup, trackGroups);
                            if (selection.first != null) {
                                context.audioSelectionReason = selection.first.getSelectionReason();
                            }
                            if (tunnelingEnabled) {
                                if (supportsTunneling(selection.first, renderer)) {
                                    // tunneling needs exactly one audio renderer
                                    if (rendererWithAudioTunneling != -1) {
                                        tunnelingSupported = false;
                                        break rendererSelection;
                                    }
                                    rendererWithAudioTunneling = i;
                                } else {
                                    tunnelingSupported = false;
                                }
                            }
                            if (listener != null && Collections.unmodifiableList(context.tracks.audioTracks).size() == 0 && rendererGroup.size() > 0) {
                                listener.onTracksRejected(1, selection.second);
                            }
                            break;

                        case TRACK_TYPE_TEXT:
                            selection = createSubtitleSelection(context, rendererGroup, trackGroups);
                            if (selection.first != null) {
                                context.subtitleSelectionReason = selection.first.getSelectionReason();
                            }
                            if (listener != null && Collections.unmodifiableList(context.tracks.subtitleTracks).size() == 0 && rendererGroup.size() > 0) {
                                listener.onTracksRejected(2, selection.second);
                            }
                            break;

                        case TRACK_TYPE_METADATA:
                            selection = createMetadataSelection(rendererGroup, trackGroups);
                            break;

                        default:
                            break;
                    }

                }
            }

            // A null pair means the renderer had no candidates or an unhandled type; a pair with a
            // null first value means candidates existed but none was chosen.
            if (selection != null) {
                if (selection.first == null) {
                    // Even if we provided one or more tracks for the renderer in the trackGroups,
                    // preselection might not have picked any of them, because of blacklists or other selections.
                    SubtitleLog.debug("ExtendedTrackSelector", "No track selection created for renderer: " + ExtendedTrackSelector.trackTypeName(renderer.getTrackType()));

                } else {
                    if (renderer.getTrackType() == TRACK_TYPE_TEXT) {
                        SubtitleLog.error("ExtendedTrackSelector", "The playback will not be blocked whilst the subtitles are loading");
                    }
                }
            }

            trackSelections[i] = selection != null ? selection.first : null;
        }

        // Tunneling needs one tunneling audio and one tunneling video renderer with no
        // disqualifier; the non-short-circuit & evaluates both sides.
        boolean tunnelingMode = (rendererWithAudioTunneling != -1 && rendererWithTunneling != -1) & tunnelingSupported;
        ExoTrackSelection[] tracks = trackSelections;

        RendererConfiguration[] configuration = new RendererConfiguration[renderers.length];
        boolean[] areRenderersEnabled = new boolean[renderers.length];

        int tunnelingAudioSessionId = 0;

        if (tunnelingMode) {
            if (Build.VERSION.SDK_INT >= 21) {
                // An audio session id is generated only when both renderers qualify and API 21 or
                // later is available; earlier APIs turn tunneling off.
                tunnelingAudioSessionId = C.generateAudioSessionIdV21(PlayerSDK.getContext());
            } else {
                SubtitleLog.error("ExtendedTrackSelector", "Tunneling is only supported on API >= 21!");
                tunnelingMode = false;
            }
        }

        if (tunnelingMode) {
            SubtitleLog.info("ExtendedTrackSelector", "Enabled Tunneling Support");
        }


        for (int i = 0; i < renderers.length; i++) {
            areRenderersEnabled[i] = trackSelections[i] != null;

            if (!areRenderersEnabled[i]) {
                configuration[i] = null;

            } else {
                // Only the two recorded renderers get a tunneling configuration, and only with a
                // non-zero session id; other enabled renderers use the default.
                if (tunnelingMode && (i == rendererWithAudioTunneling || i == rendererWithTunneling)) {
                    SubtitleLog.debug("ExtendedTrackSelector", "Enable Tunneling for renderer " + i);
                    configuration[i] = new RendererConfiguration(tunnelingAudioSessionId != 0);
                } else {
                    configuration[i] = RendererConfiguration.DEFAULT;
                }
            }
        }

        // Must run before the result is built, since the context is handed out as the result's
        // info and its SelectionResult fields are read from there.
        context.fillResult();
        // The context becomes the info object that ExoPlayer passes back to onSelectionActivated
        // once this result is applied.
        return new Result(tracks, context, configuration).result;
    }

    /**
     * Every format in the selection must report the tunneling bit; one missing bit or an exception
     * returns false.
     */
    private static boolean supportsTunneling(ExoTrackSelection selection, RendererCapabilities renderer) {
        if (selection == null) {
            return false;
        }
        for (int i = 0; i < selection.length(); i++) {
            int support;
            try {
                support = renderer.supportsFormat(selection.getFormat(i));
            } catch (ExoPlaybackException ex) {
                SubtitleLog.debugWithThrowable("ExtendedTrackSelector", "Unable to determine tunneling support: " + ex.getMessage(), ex);
                return false;
            }
            // 0x20: tunneling supported for this format
            if ((support & 0x20) != 32) {
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps a TrackSelectorResult built from the selections, the context and the renderer
     * configurations, and adds an adaptive-video-aware equivalence check.
     */
    static final class Result {
        final TrackSelectorResult result;


        public Result(ExoTrackSelection[] selections, Object selectionContext, RendererConfiguration[] rendererConfigurations) {
            this.result = new TrackSelectorResult(rendererConfigurations, selections, selectionContext);
        }

        public final boolean isEquivalent(TrackSelectorResult other, int rendererIndex) {
            // The superclass check runs first; the adaptive rule can only turn a match into a
            // mismatch, never the reverse.
            boolean superFlag = result.isEquivalent(other, rendererIndex);

            if (superFlag && other != null) {

                ExoTrackSelection current = result.selections[rendererIndex];
                if (current != null && current instanceof AdaptiveVideoTrackSelection) {
                    AdaptiveVideoTrackSelection current2 = (AdaptiveVideoTrackSelection) current;

                    ExoTrackSelection previous = other.selections[rendererIndex];
                    // Example: current reason 2 with a previous reason 2 and the same format
                    // returns true; a previous reason 1, no previous selection or a different
                    // format returns false.
                    Format previousSelectedFormat = previous == null ? null : previous.getSelectedFormat();
                    int previousSelectionReason = previous == null ? 0 : previous.getSelectionReason();

                    // Compare the adaptive selection with the previous selection of this renderer
                    boolean canAvoidTrackReload = current2.getSelectionReason() == 2 &&
                            (previousSelectedFormat == null ||
                                    previousSelectionReason != 2 ||
                                    !Util.areEqual(previousSelectedFormat, current2.getSelectedFormat()));

                    // When the superclass reports a match, an adaptive video selection still
                    // returns false if its selection reason is 2 and the previous selection had no format, had
                    // another reason, or had a different format. Otherwise it
                    // returns true.
                    return !canAvoidTrackReload;
                }

            }

            return superFlag;
        }
    }


    /**
     * Acts only on this selector's contexts outside low-latency starts. Subtitle labels are
     * rewritten first, then thumbnails and roles are attached, then the listener is notified, so
     * the callback sees the completed context.
     */
    @Override
    public final void onSelectionActivated(Object info) {
        if (info instanceof SelectionContext) {

            final SelectionContext context = (SelectionContext) info;

            if (!context.lowLatency) {

                for (SubtitleTrack track: Collections.unmodifiableList(context.tracks.subtitleTracks)) {
                    if (!track.fromMetadata) {

                        if (manifestProvider != null) {

                            Format format = track.format;
                            int groupIndex = track.groupIndex;
                            int trackIndex = track.trackIndex;

                            String uri = null;
                            Object manifest = manifestProvider.getManifest();

                            if (manifest instanceof DashManifest) {
                                int periodIndex = manifestProvider.getPeriodIndex();
                                // DASH: the URI is the base URL of the representation at
                                // trackIndex in adaptation set groupIndex of the active period; a
                                // missing period or a negative index leaves it null.
                                if (periodIndex != -1 && groupIndex >= 0 && trackIndex >= 0) {
                                    List<AdaptationSet> sets = ((DashManifest) manifest).getPeriod(periodIndex).adaptationSets;
                                    if (groupIndex < sets.size()) {
                                        uri = sets.get(groupIndex).representations.get(trackIndex).baseUrl;
                                    }
                                }

                            } else if (manifest instanceof HlsManifest) {
                                HlsManifest hlsManifest = (HlsManifest) manifest;
                                for (HlsMasterPlaylist.Rendition url : hlsManifest.masterPlaylist.subtitles) {
                                    // HLS: the rendition whose format equals the track's is used,
                                    // and a later match overwrites an earlier one. A relative URL
                                    // is joined to the base URI up to its last slash:
                                    // "a/b/master.m3u8" with "subs/en.m3u8" gives
                                    // "a/b/subs/en.m3u8".
                                    if (url.format.equals(format)) {
                                        if (url.url != null && url.url.isAbsolute()) {
                                            uri = url.url.toString();

                                        } else {
                                            String manifestUri = hlsManifest.masterPlaylist.baseUri;
                                            uri = manifestUri.substring(0, manifestUri.lastIndexOf("/")) + "/" + url.url;
                                        }
                                    }
                                }
                            } else if (manifest instanceof SsManifest) {
                                SsManifest ssManifest = (SsManifest) manifest;
                                if (ssManifest.streamElements != null && groupIndex >= 0 && groupIndex < ssManifest.streamElements.length) {
                                    // SmoothStreaming: the request URI for chunk 0 of the track in
                                    // stream element groupIndex.
                                    uri = ssManifest.streamElements[groupIndex].buildRequestUri(trackIndex, 0).toString();
                                }
                            }
                            // The label is replaced even when no URI was found, leaving it null.
                            track.label = uri;
                        }


                    }
                }

                attachManifestInfo(context);

                if(listener != null){
                    listener.onSelectionUpdated(context);
                }
            }

        }
    }

}
