/*
 * Extends a DASH manifest parser to apply Period BaseURLs gathered in a separate pre-pass and to
 * carry audio attributes from an AdaptationSet down to its representations. It also accepts hex
 * channel configurations, builds DRM scheme data from cenc:pssh and mspr:pro elements, and can
 * merge non-trick-mode video AdaptationSets. parse drives the work: it resets periodCount,
 * optionally buffers the stream so collectBaseUrls can scan it before the base parse, and then
 * gives dynamic manifests that lack a Location the request URI. The overrides share mutable fields
 * (periodCount, periodBaseUrls, the audio fallbacks and drmInitDataByKey), so parses on one
 * instance have to run one after another.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.EventStream;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;
import com.google.android.exoplayer2.util.XmlPullParserUtil;
import android.net.Uri;
import android.util.Base64;
import android.util.Pair;

import com.branovex.android.PlayerSDK;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class DashManifestParser extends BaseDashManifestParser {

    /**
     * When true, parse reads the whole stream into memory so it can be scanned twice.
     */
    private final boolean preloadManifest;
    /**
     * When true, parsePeriod passes each Period's AdaptationSets through removeTrickModeSets.
     */
    private final boolean flattenAdaptationSets;
    /**
     * A positive value replaces the time-shift buffer depth of a dynamic manifest that parse gives
     * a Location; zero or a negative value keeps the manifest's depth.
     */
    private final long fallbackTimeShift;
    /**
     * Compared against the unset value in createSegmentBase; any other value overrides the
     * availability time offset.
     */
    private final long forcedSegmentDurationMs;

    /**
     * Holds one entry per Period in document order, null where a Period has no direct BaseURL
     * child; it is never filled when preloadManifest is false.
     */
    private List<String> periodBaseUrls;

    public DashManifestParser(boolean preloadManifest, boolean flattenAdaptationSets) {
        // Both longs get the unset value, which is negative, so neither the time-shift override
        // nor the segment override applies.
        this(preloadManifest, flattenAdaptationSets, -9223372036854775807L, -9223372036854775807L);
    }

    public DashManifestParser(boolean preloadManifest, boolean flattenAdaptationSets, long fallbackTimeShift, long forcedSegmentDurationMs) {
        this.preloadManifest = preloadManifest;
        this.flattenAdaptationSets = flattenAdaptationSets;
        this.fallbackTimeShift = fallbackTimeShift;
        this.forcedSegmentDurationMs = forcedSegmentDurationMs;
    }

    @Override
    public final DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        // Reset the index of the Period whose collected BaseURL is applied next
        periodCount = 0;
        DashManifest manifest;
        // The input stream can be read only once, so its bytes are copied and each pass gets its
        // own fresh stream.
        if (preloadManifest) {
            byte[] inputBytes = StreamUtil.readBytes(inputStream);
            // Read all <BaseURL> tags of the MPD and its Periods in advance
            collectBaseUrls(uri, new ByteArrayInputStream(inputBytes));
            // Now continue parsing the manifest
            manifest = super.parse(uri, new ByteArrayInputStream(inputBytes));
        } else {
            manifest = super.parse(uri, inputStream);
        }

        // If we have a dynamic manifest without a Location, we apply the manifest uri as Location for updates.
        if (manifest.location == null && manifest.dynamic) {
            SubtitleLog.debug("MPDParser", "Applying Manifest Location for dynamic manifest Updates using " + uri.toString());
            // DashManifest is rebuilt rather than changed, so the Periods are copied; all other
            // fields carry over except the update period, time-shift depth and Location.
            List<Period> newPeriods = new ArrayList<>(manifest.getPeriodCount());
            for (int i = 0; i < manifest.getPeriodCount(); i++) {
                newPeriods.add(manifest.getPeriod(i));
            }
            // Defaults to 30000 ms when the manifest declares no minimum update period; a declared
            // value such as 5000 ms is kept.
            long minimumUpdatePeriod = 30 * 1000L;
            if (manifest.minUpdatePeriodMs != -9223372036854775807L) {
                minimumUpdatePeriod = manifest.minUpdatePeriodMs;
            }
            // Example: a fallbackTimeShift of 60000 gives a 60000 ms depth whatever the manifest
            // says, while the unset default keeps the manifest's own depth.
            long timeShift = fallbackTimeShift > 0 ? fallbackTimeShift : manifest.timeShiftBufferDepthMs;
            manifest = new DashManifest(manifest.availabilityStartTimeMs, manifest.durationMs, manifest.minBufferTimeMs, manifest.dynamic,
                    minimumUpdatePeriod, timeShift, manifest.suggestedPresentationDelayMs,
                    manifest.publishTimeMs, manifest.programInformation, manifest.utcTiming, manifest.serviceDescription, uri, newPeriods);
        }
        return manifest;
    }

    /*
     Collects the <BaseURL> of the MPD and the <BaseURL> elements directly below each Period in advance.
     Any problem while reading is reported as an invalid media presentation description.
    */
    private void collectBaseUrls(Uri uri, InputStream inputStream) throws ParserException {
        try {
            final XmlPullParserFactory xmlParserFactory = XmlPullParserFactory.newInstance();
            final XmlPullParser parser = xmlParserFactory.newPullParser();
            // Starts as the request URI; the first BaseURL outside any Period replaces it, and
            // Period BaseURLs are parsed against that result.
            String baseUrl = uri.toString();
            parser.setInput(inputStream, null);
            int eventType = parser.next();
            // Anything other than an MPD start tag as the first event is rejected.
            if (eventType != XmlPullParser.START_TAG || !"MPD".equals(parser.getName())) {
                throw new ParserException("inputStream does not contain a valid media presentation description");
            }
            // Only the first BaseURL met outside Periods counts; later ones are skipped.
            boolean seenRootBaseUrl = false;
            periodBaseUrls = new ArrayList<>();
            do {
                parser.next();
                if (XmlPullParserUtil.isStartTag(parser, "BaseURL")) {
                    if (!seenRootBaseUrl) {
                        baseUrl = parseBaseUrl(parser, baseUrl);
                        seenRootBaseUrl = true;
                    }
                } else if (XmlPullParserUtil.isStartTag(parser, "Period")) {
                    // Parse children elements of Period tag
                    int depth = parser.getDepth() + 1;
                    String periodBaseUrl = null;
                    do {
                        parser.next();
                        // Only the first direct BaseURL child is kept; later siblings are ignored.
                        if (XmlPullParserUtil.isStartTag(parser, "BaseURL") && parser.getDepth() == depth && periodBaseUrl == null) {
                            periodBaseUrl = parseBaseUrl(parser, baseUrl);
                        }
                    } while (!XmlPullParserUtil.isEndTag(parser, "Period"));
                    // The entry is added even when null, so list positions match the order in
                    // which parsePeriod meets the Periods.
                    periodBaseUrls.add(periodBaseUrl);
                }
            } while (!XmlPullParserUtil.isEndTag(parser, "MPD"));
        } catch (Exception ignored) {
            // Every failure is reported with this one message, including the exception thrown
            // above and any XML or IO error, and the cause is not attached.
            throw new ParserException("inputStream does not contain a valid media presentation description");
        }
    }

    /*
      Overrides the Period parsing to apply the BaseURLs collected in advance for each Period.
     */
    @Override
    public final Pair<Period, Long> parsePeriod(XmlPullParser xpp, String baseUrl, long defaultStartMs) throws IOException, XmlPullParserException {
        final String id = xpp.getAttributeValue(null, "id");
        final long startMs = parseDuration(xpp, "start", defaultStartMs);
        final long durationMs = parseDuration(xpp, "duration", -9223372036854775807L);
        List<AdaptationSet> adaptationSets = new ArrayList<>();
        List<EventStream> eventStreams = new ArrayList<>();

        boolean seenPeriodBaseUrl = false;
        // Use the BaseURL collected in advance for this Period, if there is one
        if (periodBaseUrls != null && periodBaseUrls.size() > periodCount && periodBaseUrls.get(periodCount) != null) {
            baseUrl = periodBaseUrls.get(periodCount);
            // Marking the URL as seen makes the loop below skip the Period's in-stream BaseURL,
            // which the pre-pass has already resolved.
            seenPeriodBaseUrl = true;
        }
        // Incremented even when no URLs were collected, so the index stays in step with the Period
        // order.
        periodCount++;

        // A segment description is handed only to AdaptationSets that follow it inside the Period,
        // because each AdaptationSet gets the value current at that point.
        SegmentBase segmentBase = null;
        do {
            xpp.next();
            if (XmlPullParserUtil.isStartTag(xpp, "BaseURL")) {
                if (!seenPeriodBaseUrl) {
                    String alternativeBaseUrl = parseBaseUrl(xpp, baseUrl);
                    baseUrl = alternativeBaseUrl;
                    seenPeriodBaseUrl = true;
                }
            } else if (XmlPullParserUtil.isStartTag(xpp, "AdaptationSet")) {
                adaptationSets.add(parseAdaptationSet(xpp, baseUrl, segmentBase));
            } else if (XmlPullParserUtil.isStartTag(xpp, "EventStream")) {
                eventStreams.add(parseEventStream(xpp));
            } else if (XmlPullParserUtil.isStartTag(xpp, "SegmentBase")) {
                segmentBase = parseSegmentBase(xpp, (SegmentBase.SingleSegmentBase) null);
            } else if (XmlPullParserUtil.isStartTag(xpp, "SegmentList")) {
                segmentBase = parseSegmentList(xpp, (SegmentBase.SegmentList) null);
            } else if (XmlPullParserUtil.isStartTag(xpp, "SegmentTemplate")) {
                segmentBase = parseSegmentTemplate(xpp, null, Collections.emptyList());
            }
        } while (!XmlPullParserUtil.isEndTag(xpp, "Period"));

        Period period = createPeriod(id, startMs, flattenAdaptationSets ? removeTrickModeSets(adaptationSets) : adaptationSets, eventStreams);
        return Pair.create(period, durationMs);
    }

    private int audioSamplingRate = -1;
    private String audioCodecs = null;

    private int periodCount = 0;

    /**
     * Keyed by the ContentProtection schemeIdUri, which may be null, and emptied at the start of
     * every AdaptationSet.
     */
    private final Map<String, DrmInitData.SchemeData> drmInitDataByKey = new HashMap<>();

    /**
     * Falls back to the sampling rate and codecs recorded from the enclosing AdaptationSet.
     */
    @Override
    public final Format newRepresentation(String id, String containerMimeType, String sampleMimeType, int width, int height, float frameRate, float pixelWidthHeightRatio, float scaleX, float scaleY, int audioChannels, int audioSamplingRate, int selectionFlags, String language, List<Descriptor> drmSchemes, List<Descriptor> accessibilityDescriptors, String codecs, List<Descriptor> supplementalProperties) {
        // -1 and null mean the representation gave no value; for example, a representation with no
        // audioSamplingRate inside an AdaptationSet declaring 48000 gets 48000.
        if (audioSamplingRate == -1 && this.audioSamplingRate != -1) {
            audioSamplingRate = this.audioSamplingRate;
        }
        if (codecs == null && audioCodecs != null) {
            codecs = audioCodecs;
        }
        return super.newRepresentation(id, containerMimeType, sampleMimeType, width, height, frameRate, pixelWidthHeightRatio, scaleX, scaleY, audioChannels, audioSamplingRate, selectionFlags, language, drmSchemes, accessibilityDescriptors, codecs, supplementalProperties);
    }

    @Override
    public final AdaptationSet parseAdaptationSet(XmlPullParser xpp, String baseUrl, SegmentBase segmentBase) throws IOException, XmlPullParserException {
        // DRM scheme data are deduplicated only within one AdaptationSet, so the map starts empty
        // for each set.
        drmInitDataByKey.clear();
        // Set before the base parse and reset after it, so newRepresentation sees these fallbacks
        // only while this AdaptationSet is being parsed.
        audioSamplingRate = parseInt(xpp, "audioSamplingRate", -1);
        audioCodecs = xpp.getAttributeValue(null, "codecs");
        AdaptationSet parent = super.parseAdaptationSet(xpp, baseUrl, segmentBase);
        // Reset AudioStuff
        audioSamplingRate = -1;
        audioCodecs = null;
        return parent;
    }

    /**
     * Falls back to counting the set bits of a hex-encoded channel configuration
     * when the value is not a plain number.
     */
    @Override
    public final int parseAudioChannelCount(XmlPullParser xpp) throws IOException, XmlPullParserException {
        try {
            return super.parseAudioChannelCount(xpp);
        } catch (NumberFormatException ex) {
            // The value is read as hex and only the six tested bits count; for example, "A001" has
            // 0x8000, 0x2000 and 0x0001 set and gives 3. A missing value parses "0" and gives 0,
            // and a non-hex value throws NumberFormatException from this handler.
            long configuration = Long.parseLong(parseString(xpp, "value", "0"), 16);
            int value = 0;
            if ((configuration & 0x8000) == 0x8000) {
                ++value;
            }
            if ((configuration & 0x4000) == 0x4000) {
                ++value;
            }
            if ((configuration & 0x2000) == 0x2000) {
                ++value;
            }
            if ((configuration & 0x1000) == 0x1000) {
                ++value;
            }
            if ((configuration & 0x0800) == 0x0800) {
                ++value;
            }
            if ((configuration & 0x0001) == 0x0001) {
                ++value;
            }
            // Skips forward to the AudioChannelConfiguration end tag before returning.
            do {
                xpp.next();
            } while (!XmlPullParserUtil.isEndTag(xpp, "AudioChannelConfiguration"));
            return value;
        }
    }

    /**
     * Extracts a Pair<String, DrmSchemeData> from a ContentProtection element.
     * Returns a pair of nulls if the element is not supported.
     */
    @Override
    public final Pair<String, DrmInitData.SchemeData> parseContentProtection(XmlPullParser xpp) throws IOException, XmlPullParserException {
        DrmInitData.SchemeData drmData = null;
        // Used as the key for getOrCreateDrmData and as a fallback source for the UUID.
        String schemeType = xpp.getAttributeValue(null, "schemeIdUri");
        byte[] pssh = null;
        UUID uuid = null;
        do {
            xpp.next();
            if (XmlPullParserUtil.isStartTag(xpp, "cenc:pssh") && xpp.next() == XmlPullParser.TEXT) {
                // The decoded bytes are first treated as a complete PSSH box, and parseUuid
                // returns null when they are not one.
                pssh = Base64.decode(xpp.getText(), Base64.DEFAULT);
                uuid = PsshAtomUtil.parseUuid(pssh);
                if (uuid == null) {
                    // Fall back to the UUID given in the scheme id
                    if (schemeType != null && schemeType.startsWith("urn:uuid:")) {
                        // Drops the 9-character "urn:uuid:" prefix; a malformed remainder makes
                        // UUID.fromString throw IllegalArgumentException.
                        uuid = UUID.fromString(schemeType.substring(9));
                    } else {
                        uuid = null;
                    }
                    /**
                     * Some platforms use a PSSH Header with non-universal systemID. In that case
                     * we "re-wrap" the contents with a PSSH Atom that we create here.
                     */
                    if (uuid == null) {
                        // The Widevine header check runs before the key-id check, so data that
                        // passes both is labelled Widevine.
                        if (DrmUtils.isWidevineHeader(pssh)) {
                            uuid = Constants.WIDEVINE_UUID;
                        } else if (DrmUtils.hasKeyId(pssh)) {
                            uuid = Constants.PLAYREADY_UUID;
                        }
                    }
                    if (uuid != null) {
                        // The raw bytes become the payload of a new PSSH box for the identified
                        // UUID, so later code receives a complete box.
                        pssh = PsshAtomUtil.buildPsshAtom(uuid, null, pssh);
                        SubtitleLog.debug("MPDParser", "Wrapped CENC:PSSH into new PSSH-Box after identifying UUID " + uuid);
                    } else {
                        // No UUID from the box, the scheme id or the content means the whole
                        // manifest parse fails here.
                        throw new ParserException("Invalid pssh atom in cenc:pssh element. Unable to extract UUID for scheme data!");
                    }
                }
            } else if (XmlPullParserUtil.isStartTag(xpp, "mspr:pro") && xpp.next() == XmlPullParser.TEXT) {
                // Only the last mspr:pro element in the ContentProtection is kept.
                byte[] data = Base64.decode(xpp.getText(), Base64.DEFAULT);
                drmData = new DrmInitData.SchemeData(Constants.PLAYREADY_UUID, "video/mp4", data);
            }
        } while (!XmlPullParserUtil.isEndTag(xpp, "ContentProtection"));
        // Data from cenc:pssh wins when both elements are present, and PlayReady data from
        // mspr:pro is used only when no pssh UUID was found; the first element of the returned
        // pair is always null.
        if (drmData != null && uuid == null) {
            return Pair.create(null, getOrCreateDrmData(schemeType, Constants.PLAYREADY_UUID, drmData.data));
        } else if (pssh != null && uuid != null) {
            return Pair.create(null, getOrCreateDrmData(schemeType, uuid, pssh));
        } else {
            SubtitleLog.debug("MPDParser", "Skipped unsupported ContentProtection element");
            return Pair.create(null, null);
        }
    }

    /**
     * Replaces the given value with the forced segment duration in seconds, if one is set.
     */
    @Override
    public final SegmentBase.SegmentTemplate createSegmentBase(RangedUri initialization, long timeShiftBufferDepth, long presentationTimeOffsetUs,
                                                 double availabilityTimeOffsetS, long durationUs, long startNumber, long endNumber,
                                                 List<SegmentBase.SegmentTimelineElement> segments, UrlTemplate initializationUri, UrlTemplate indexUri) {
        // Example: a forcedSegmentDurationMs of 2000 gives an offset of 2.0 seconds; the unset
        // default leaves the manifest's offset untouched.
        if (forcedSegmentDurationMs != -9223372036854775807L) {
            availabilityTimeOffsetS = (double) forcedSegmentDurationMs / 1000d;
        }
        return super.createSegmentBase(initialization, timeShiftBufferDepth, presentationTimeOffsetUs,
                availabilityTimeOffsetS, durationUs, startNumber, endNumber, segments, initializationUri, indexUri);
    }


    /**
     * Merges the video adaptation sets that are not trick-mode sets by their codec types.
     *
     * @param adaptationSets the adaptation sets of a Period
     * @return the merged adaptation sets, or the given ones if there is nothing to merge
     */
    private List<AdaptationSet> removeTrickModeSets(List<AdaptationSet> adaptationSets) {
        // Non-video and trick-mode sets go straight into results, and the other video sets are put
        // into buckets by each distinct support type their representations report.
        List<AdaptationSet> results = new ArrayList<>();
        // Insertion-ordered, so the first bucket belongs to the support type that appeared first.
        LinkedHashMap<Integer, LinkedHashSet<Pair<Integer, AdaptationSet>>> forTrimming = new LinkedHashMap<>();
        int forTrimmingVideoGroups = 0;
        for (AdaptationSet adaptationSet : adaptationSets) {
            // Set true by the first role or accessibility descriptor using the trick-mode scheme,
            // which also ends both loops.
            boolean branch = false;
            // Check for trick-mode sets via both role and accessibility descriptors
            for (int i = 0; i < adaptationSet.roles.size() && !branch; ++i) {
                branch = branch | "http://dashif.org/guidelines/trickmode".equals(adaptationSet.roles.get(i).schemeIdUri);
            }
            for (int i = 0; i < adaptationSet.accessibilities.size() && !branch; ++i) {
                branch = branch | "http://dashif.org/guidelines/trickmode".equals(adaptationSet.accessibilities.get(i).schemeIdUri);
            }
            // Type 2 is video
            if (adaptationSet.type == 2 && !branch) {
                LinkedHashSet<Integer> mergedCodecs = new LinkedHashSet<>();
                int videoTypes = 0;
                for (Representation variant : adaptationSet.representations) {
                    int type = PlayerSDK.sessionFactory.getFormatSupport(variant.format);
                    // getSupportLevel folds every representation's type into one level for the
                    // whole set, starting from 0.
                    videoTypes = PlayerSDK.sessionFactory.getSupportLevel(videoTypes, type);
                    mergedCodecs.add(type);
                }
                for (Integer codec : mergedCodecs) {
                    LinkedHashSet<Pair<Integer, AdaptationSet>> pairs = forTrimming.get(codec);
                    if (pairs == null) {
                        pairs = new LinkedHashSet<>();
                        forTrimming.put(codec, pairs);
                    }
                    // A set with several distinct types goes into several buckets, each time
                    // paired with the same folded level.
                    pairs.add(new Pair<>(videoTypes, adaptationSet));
                }
                ++forTrimmingVideoGroups;
            } else {
                results.add(adaptationSet);
            }
        }
        // Trim sets by merging codecs found together in sets
        Iterator<Map.Entry<Integer, LinkedHashSet<Pair<Integer, AdaptationSet>>>> it = forTrimming.entrySet().iterator();
        // With fewer than two video groups nothing is merged and the input list itself is
        // returned, including its non-video sets in their original order.
        if (forTrimmingVideoGroups > 1 && it.hasNext()) {
            // The first bucket seeds the survivors, and each later bucket is checked against the
            // survivors of the previous round; two sets sharing a single type fall into one
            // bucket, so the loop never runs and both are re-added after the non-video sets.
            LinkedHashSet<Pair<Integer, AdaptationSet>> stationary = it.next().getValue();
            while (it.hasNext()) {
                LinkedHashSet<Pair<Integer, AdaptationSet>> newStationary = new LinkedHashSet<>();
                // Records the survivors merged in this round, so a later pair that does support
                // them cannot re-add them unmerged.
                LinkedHashSet<Pair<Integer, AdaptationSet>> signature = new LinkedHashSet<>();
                for (Pair<Integer, AdaptationSet> in : it.next().getValue()) {
                    int codecs = in.first;
                    // We now compare the first with source set types
                    for (Pair<Integer, AdaptationSet> trimmingAdaptationSet : stationary) {
                        // When isSupportedAt is true the stationary set is kept, unless it was
                        // already merged in this round.
                        if (PlayerSDK.sessionFactory.isSupportedAt(codecs, trimmingAdaptationSet.first)) {
                            // When isSupportedAt is false, the survivor is replaced by a merge of
                            // itself with the incoming set.
                            if (!signature.contains(trimmingAdaptationSet)) {
                                newStationary.add(trimmingAdaptationSet);
                            }
                        } else {
                            newStationary.remove(trimmingAdaptationSet);
                            // merge new AdaptationSet and Codecs
                            List<Representation> variants = new ArrayList<>(trimmingAdaptationSet.second.representations);
                            List keys = new ArrayList<>(trimmingAdaptationSet.second.keys);
                            List accessibilities = new ArrayList<>(trimmingAdaptationSet.second.accessibilities);
                            List props = new ArrayList<>(trimmingAdaptationSet.second.properties);
                            List x = new ArrayList<>(trimmingAdaptationSet.second.descriptors);
                            List otherRepresentations = new ArrayList<>(trimmingAdaptationSet.second.otherRepresentations);
                            List accessibilities2 = new ArrayList<>(trimmingAdaptationSet.second.roles);
                            List props2 = new ArrayList<>(trimmingAdaptationSet.second.supplementalProperties);
                            // Now add stuff
                            variants.addAll(in.second.representations);
                            keys.addAll(in.second.keys);
                            accessibilities.addAll(in.second.accessibilities);
                            props.addAll(in.second.properties);
                            x.addAll(in.second.descriptors);
                            otherRepresentations.addAll(in.second.otherRepresentations);
                            accessibilities2.addAll(in.second.roles);
                            props2.addAll(in.second.supplementalProperties);
                            Integer mergedType = PlayerSDK.sessionFactory.getSupportLevel(trimmingAdaptationSet.first, codecs);
                            // The merged set takes id -1 and the survivor's type, and each list
                            // holds the survivor's entries followed by the incoming set's.
                            AdaptationSet newAdaptationSet = new AdaptationSet(-1, trimmingAdaptationSet.second.type, variants, keys, accessibilities2, accessibilities, props, x, otherRepresentations, props2);
                            // The merged level combines both levels through getSupportLevel, so
                            // the next round compares against the combined level.
                            newStationary.add(new Pair<>(mergedType, newAdaptationSet));
                            signature.add(trimmingAdaptationSet);
                        }
                    }
                }
                stationary = newStationary;
            }
            // Re-Add elements of stationary
            for (Pair<Integer, AdaptationSet> trimmingAdaptationSet : stationary) {
                // Surviving video sets are appended after the non-video and trick-mode sets, so
                // their order can differ from the manifest.
                results.add(trimmingAdaptationSet.second);
            }
        } else {
            results = adaptationSets;
        }
        return results;
    }

    /**
     * Returns the scheme data already recorded for the given scheme id, or records and returns a new one.
     */
    private DrmInitData.SchemeData getOrCreateDrmData(String id, UUID uuid, byte[] data) {
        DrmInitData.SchemeData oldData = getDrmData(id);
        // Within the current AdaptationSet the first data recorded for a scheme id wins, and later
        // elements with the same id get it back even when their bytes differ.
        if (oldData != null) {
            SubtitleLog.debug("MPDParser", "Manifest contains representations with inconsistent content protections");
            return oldData;
        }
        DrmInitData.SchemeData drmData = new DrmInitData.SchemeData(uuid, "video/mp4", data);
        drmInitDataByKey.put(id, drmData);
        return drmData;
    }

    private DrmInitData.SchemeData getDrmData(String id) {
        return drmInitDataByKey.containsKey(id) ? drmInitDataByKey.get(id) : null;
    }

}
