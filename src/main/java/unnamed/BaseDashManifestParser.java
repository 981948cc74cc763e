/*
 * Wraps ExoPlayer's DashManifestParser so that each parsing hook it calls is forwarded to a
 * shorter public method a subclass can override. The timing arguments those shorter methods lack
 * are stashed in instance fields by the final protected overrides. The public methods feed the
 * stored values back when they call super. Each public method therefore relies on the matching
 * override having run first for the current Period or AdaptationSet. One instance should parse one
 * manifest at a time. buildFormat also records each representation's role descriptors so
 * buildAdaptationSet can attach them to this package's AdaptationSet.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.EventStream;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * ExoPlayer's DASH parser with the hooks the SDK's DashManifestParser overrides, in their SDK form:
 * a Period parsed from its base URL and start, AdaptationSets that keep their Role descriptors,
 * one Format per representation, the audio channel count and the segment template. ExoPlayer's
 * parser calls these hooks; the timing values it hands along that the hooks do not take (period
 * duration and start, availability offsets, time shift) are kept here while a Period is parsed.
 */
public abstract class BaseDashManifestParser extends DashManifestParser {
    /**
     * Timing values received by the hook overrides and replayed into super by the public
     * overloads; all stay C.TIME_UNSET until parsePeriod or parseAdaptationSet stores the
     * manifest's values.
     */
    private long baseUrlAvailabilityTimeOffsetUs = C.TIME_UNSET;
    private long availabilityStartTimeMs = C.TIME_UNSET;
    private long timeShiftBufferDepthMs = C.TIME_UNSET;
    private long periodStartUnixTimeMs = C.TIME_UNSET;
    private long periodDurationMs = C.TIME_UNSET;
    /**
     * Kept apart from the period fields because buildSegmentTemplate receives its own time shift
     * and period start, which createSegmentBase hands back to super.
     */
    private long segmentTimeShiftBufferDepthMs = C.TIME_UNSET;
    private long segmentPeriodStartUnixTimeMs = C.TIME_UNSET;
    /**
     * Stored by buildFormat for newRepresentation, whose parameters include neither a bitrate nor
     * essential properties.
     */
    private int bitrate = Format.NO_VALUE;
    private List<Descriptor> essentialProperties = Collections.emptyList();
    /**
     * Role descriptors of the last representation whose Format was built; reset at the start of
     * each AdaptationSet and read by buildAdaptationSet.
     */
    private List<Descriptor> adaptationSetRoles = Collections.emptyList();

    /**
     * Runs once per Period element: stores the manifest-level values and precomputes the period
     * start and duration that parseAdaptationSet would otherwise only get from super, then routes
     * through the public overload so a subclass override of it is still called.
     */
    @Override
    protected final Pair<Period, Long> parsePeriod(XmlPullParser xpp, String baseUrl, long defaultStartMs,
            long baseUrlAvailabilityTimeOffsetUs, long availabilityStartTimeMs, long timeShiftBufferDepthMs)
            throws XmlPullParserException, IOException {
        this.baseUrlAvailabilityTimeOffsetUs = baseUrlAvailabilityTimeOffsetUs;
        this.availabilityStartTimeMs = availabilityStartTimeMs;
        this.timeShiftBufferDepthMs = timeShiftBufferDepthMs;
        // Reading attributes does not move the parser, so super reads the same element again
        // afterwards. Example: availability start 1000000 ms and start 30000 ms give a period
        // start of 1030000 ms; with no availability start it stays unset.
        long startMs = parseDuration(xpp, "start", defaultStartMs);
        periodStartUnixTimeMs = availabilityStartTimeMs != C.TIME_UNSET ? availabilityStartTimeMs + startMs : C.TIME_UNSET;
        periodDurationMs = parseDuration(xpp, "duration", C.TIME_UNSET);
        return parsePeriod(xpp, baseUrl, defaultStartMs);
    }

    /** Parses the Period at the parser's position; returns it with its duration (or C.TIME_UNSET). */
    public Pair<Period, Long> parsePeriod(XmlPullParser xpp, String baseUrl, long defaultStartMs)
            throws IOException, XmlPullParserException {
        // Uses the fields set by the protected override; called on its own, it reuses whatever the
        // previous Period left in them.
        return super.parsePeriod(xpp, baseUrl, defaultStartMs, baseUrlAvailabilityTimeOffsetUs, availabilityStartTimeMs, timeShiftBufferDepthMs);
    }

    /**
     * Copies the wildcard list into a new ArrayList so it fits buildPeriod's parameter type, and
     * passes null as the last argument.
     */
    public Period createPeriod(String id, long startMs, List<? extends com.google.android.exoplayer2.source.dash.manifest.AdaptationSet> adaptationSets,
            List<EventStream> eventStreams) {
        return buildPeriod(id, startMs, new ArrayList<>(adaptationSets), eventStreams, null);
    }

    /**
     * Overwrites the period fields with the values super computed for this Period before
     * delegating, so a subclass's parseAdaptationSet sees the current Period's timing.
     */
    @Override
    protected final AdaptationSet parseAdaptationSet(XmlPullParser xpp, String baseUrl, SegmentBase segmentBase,
            long periodDurationMs, long baseUrlAvailabilityTimeOffsetUs, long segmentBaseAvailabilityTimeOffsetUs,
            long periodStartUnixTimeMs, long timeShiftBufferDepthMs) throws XmlPullParserException, IOException {
        this.periodDurationMs = periodDurationMs;
        this.baseUrlAvailabilityTimeOffsetUs = baseUrlAvailabilityTimeOffsetUs;
        this.periodStartUnixTimeMs = periodStartUnixTimeMs;
        this.timeShiftBufferDepthMs = timeShiftBufferDepthMs;
        return parseAdaptationSet(xpp, baseUrl, segmentBase);
    }

    public AdaptationSet parseAdaptationSet(XmlPullParser xpp, String baseUrl, SegmentBase segmentBase)
            throws IOException, XmlPullParserException {
        // Cleared before the representations are parsed so a set that builds no Format gets no
        // roles instead of those left by the previous set.
        adaptationSetRoles = Collections.emptyList();
        // The cast holds because buildAdaptationSet below returns this package's AdaptationSet;
        // the segment-base availability offset is passed as C.TIME_UNSET, not the value the
        // protected override received.
        return (AdaptationSet) super.parseAdaptationSet(xpp, baseUrl, segmentBase, periodDurationMs,
                baseUrlAvailabilityTimeOffsetUs, C.TIME_UNSET, periodStartUnixTimeMs, timeShiftBufferDepthMs);
    }

    /**
     * Takes the roles from adaptationSetRoles, filled by buildFormat, because ExoPlayer hands no
     * role list to this hook; the new ArrayList arguments are empty lists for the constructor's
     * remaining list parameters.
     */
    @Override
    protected final AdaptationSet buildAdaptationSet(int id, int contentType, List<Representation> representations,
            List<Descriptor> accessibilityDescriptors, List<Descriptor> essentialProperties, List<Descriptor> supplementalProperties) {
        return new AdaptationSet(id, contentType, representations, new ArrayList<>(), adaptationSetRoles,
                accessibilityDescriptors, essentialProperties, new ArrayList<>(), new ArrayList<>(), supplementalProperties);
    }

    /**
     * Reads the element's own availability time offset attribute, defaulting to C.TIME_UNSET, and
     * supplies the rest of the timing from the stored Period fields.
     */
    public SegmentBase.SegmentList parseSegmentList(XmlPullParser xpp, SegmentBase.SegmentList parent)
            throws XmlPullParserException, IOException {
        return super.parseSegmentList(xpp, parent, periodStartUnixTimeMs, periodDurationMs,
                baseUrlAvailabilityTimeOffsetUs, parseAvailabilityTimeOffsetUs(xpp, C.TIME_UNSET), timeShiftBufferDepthMs);
    }

    /**
     * Same pattern as parseSegmentList, with the AdaptationSet's supplemental properties passed
     * through.
     */
    public SegmentBase.SegmentTemplate parseSegmentTemplate(XmlPullParser xpp, SegmentBase.SegmentTemplate parent,
            List<Descriptor> adaptationSetSupplementalProperties) throws XmlPullParserException, IOException {
        return super.parseSegmentTemplate(xpp, parent, adaptationSetSupplementalProperties, periodStartUnixTimeMs,
                periodDurationMs, baseUrlAvailabilityTimeOffsetUs, parseAvailabilityTimeOffsetUs(xpp, C.TIME_UNSET),
                timeShiftBufferDepthMs);
    }

    @Override
    protected final Format buildFormat(String id, String containerMimeType, int width, int height, float frameRate,
            int audioChannels, int audioSamplingRate, int bitrate, String language, List<Descriptor> roleDescriptors,
            List<Descriptor> accessibilityDescriptors, String codecs, List<Descriptor> essentialProperties,
            List<Descriptor> supplementalProperties) {
        // Must be stored before newRepresentation runs, since it reads bitrate and
        // essentialProperties back from the fields; a subclass calling newRepresentation directly
        // gets the values of the last Format built.
        this.bitrate = bitrate;
        this.essentialProperties = essentialProperties;
        // Each representation overwrites the set's roles, so the AdaptationSet ends up with those
        // of its last representation.
        adaptationSetRoles = roleDescriptors;
        // Passes null, NO_VALUE, 1f, 1f and 0 for the values newRepresentation does not forward to
        // super.
        return newRepresentation(id, containerMimeType, null, width, height, frameRate, Format.NO_VALUE, 1f, 1f,
                audioChannels, audioSamplingRate, 0, language, roleDescriptors, accessibilityDescriptors, codecs,
                supplementalProperties);
    }

    /**
     * Builds the Format of one representation. Sample MIME type, pixel ratio, scale and selection
     * flags are derived by ExoPlayer from the other values and the descriptors.
     */
    public Format newRepresentation(String id, String containerMimeType, String sampleMimeType, int width, int height,
            float frameRate, float pixelWidthHeightRatio, float scaleX, float scaleY, int audioChannels,
            int audioSamplingRate, int selectionFlags, String language, List<Descriptor> roleDescriptors,
            List<Descriptor> accessibilityDescriptors, String codecs, List<Descriptor> supplementalProperties) {
        return super.buildFormat(id, containerMimeType, width, height, frameRate, audioChannels, audioSamplingRate,
                bitrate, language, roleDescriptors, accessibilityDescriptors, codecs, essentialProperties,
                supplementalProperties);
    }

    /**
     * Forwards so a subclass can replace channel-count parsing; the public method calls super, not
     * this override, so there is no recursion.
     */
    @Override
    protected final int parseAudioChannelConfiguration(XmlPullParser xpp) throws XmlPullParserException, IOException {
        return parseAudioChannelCount(xpp);
    }

    public int parseAudioChannelCount(XmlPullParser xpp) throws IOException, XmlPullParserException {
        return super.parseAudioChannelConfiguration(xpp);
    }

    @Override
    protected final SegmentBase.SegmentTemplate buildSegmentTemplate(RangedUri initialization, long timescale,
            long presentationTimeOffset, long startNumber, long endNumber, long duration,
            List<SegmentBase.SegmentTimelineElement> timeline, long availabilityTimeOffsetUs,
            UrlTemplate initializationTemplate, UrlTemplate mediaTemplate, long timeShiftBufferDepthMs,
            long periodStartUnixTimeMs) {
        // Example: 1500000 us becomes 1.5 s here and createSegmentBase rounds it back to 1500000;
        // C.TIME_UNSET travels as the same sentinel in both units.
        segmentTimeShiftBufferDepthMs = timeShiftBufferDepthMs;
        segmentPeriodStartUnixTimeMs = periodStartUnixTimeMs;
        double availabilityTimeOffsetS = availabilityTimeOffsetUs == C.TIME_UNSET
                ? C.TIME_UNSET : availabilityTimeOffsetUs / 1000000d;
        // createSegmentBase takes duration before startNumber and endNumber, while
        // super.buildSegmentTemplate takes it after them.
        return createSegmentBase(initialization, timescale, presentationTimeOffset, availabilityTimeOffsetS, duration,
                startNumber, endNumber, timeline, initializationTemplate, mediaTemplate);
    }

    /** Builds a SegmentTemplate; the availability time offset is in seconds (C.TIME_UNSET if unset). */
    public SegmentBase.SegmentTemplate createSegmentBase(RangedUri initialization, long timescale,
            long presentationTimeOffset, double availabilityTimeOffsetS, long duration, long startNumber, long endNumber,
            List<SegmentBase.SegmentTimelineElement> timeline, UrlTemplate initializationTemplate, UrlTemplate mediaTemplate) {
        // The comparison widens C.TIME_UNSET to double the same way buildSegmentTemplate did, so
        // the sentinel survives the round trip; Math.round absorbs floating-point error for
        // ordinary offsets.
        long availabilityTimeOffsetUs = availabilityTimeOffsetS == C.TIME_UNSET
                ? C.TIME_UNSET : Math.round(availabilityTimeOffsetS * 1000000d);
        // Uses the time shift and period start stored by the last buildSegmentTemplate call, so
        // calling this method directly reuses those values.
        return super.buildSegmentTemplate(initialization, timescale, presentationTimeOffset, startNumber, endNumber,
                duration, timeline, availabilityTimeOffsetUs, initializationTemplate, mediaTemplate,
                segmentTimeShiftBufferDepthMs, segmentPeriodStartUnixTimeMs);
    }
}
