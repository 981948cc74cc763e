/*
 * Holds one set of playback options for a player and carries it between components as a
 * Parcelable. The options cover content URL and type, track choices, clipping, buffering, ABR,
 * live, network, trickplay, DRM, headers and query parameters, sideloaded tracks and metadata. A
 * nested Builder fills these options in one of three ways: from its defaults plus a Bundle of
 * string keys with type-checked values, from a copy of an existing config, or from a URL plus a
 * few setters. Some of those defaults are read from PlayerSDK statics when the builder is created.
 * build() infers the content type from the URL's last path segment when none was given, then hands
 * the builder to the private constructor. writeToParcel and the Parcel constructor must keep the
 * same field order, and equals and hashCode cover each instance field, so a config read back from
 * a Parcel can be compared with the one written.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.branovex.android.PlayerSDK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are set only by the two constructors, from a Builder or from a Parcel. Most are final,
 * but useStandaloneMediaClock, analyticsData and audioAttributes are not, so they can be
 * reassigned after construction. Object fields such as the header Bundles, metadata and
 * videoSizeFilter are shared references, so changes made to those objects show through in every
 * config holding them.
 */
public final class PlayerConfig implements Parcelable {

    /**
     * Log tag passed to SubtitleLog.warn for URL-format and metadata warnings.
     */
    private static final String TAG = "PlayerConfig";

    /**
     * The position to start playback from.
     **/
    public final long positionToPlay;

    /**
     * Holds the clipping start time.
     */
    public final long clippingStart;

    /**
     * Holds the clipping end time.
     */
    public final long clippingEnd;

    /**
     * Specifies the index of the preferred subtitle track group.
     */
    public final int subtitleTrackGroupIdx;

    /**
     * Specifies the index of the preferred subtitle track in the subtitle track group defined by
     * {@link #subtitleTrackGroupIdx}.
     */
    public final int subtitleTrackIdx;

    /**
     * Specifies the index of the preferred audio track group.
     */
    public final int audioTrackGroupIdx;

    /**
     * Specifies the index of the preferred audio track in the audio track group defined by
     * {@link #audioTrackGroupIdx}.
     */
    public final int audioTrackIdx;

    /**
     * Specifies the audio volume.
     */
    public final float audioVolume;

    /**
     * Specifies the index of the preferred video track group.
     */
    public final int videoTrackGroupIdx;

    /**
     * The user supplied Abr configuration.
     */
    public final AbrConfiguration abrConfiguration;

    /**
     * The user supplied BufferConfiguration.
     */
    public final BufferConfiguration bufferConfiguration;

    /**
     * Whether video tracks are merged.
     */
    public final boolean mergeVideoTracks;

    /**
     * Enables the workaround for streams in which every video frame is treated as a sync frame.
     */
    public final boolean workaroundEveryVideoFrameIsSyncFrame;

    /**
     * Whether periods are clipped.
     */
    public final boolean clipPeriods;

    /**
     * Custom codec filter.
     */
    public final int videoCodecFilter;

    /**
     * Custom video size / resolution filter.
     */
    public final Point videoSizeFilter;

    /**
     * Preferred codec info.
     */
    public final List<ParcelablePair> preferredCodecInfos;

    /**
     * The download folder (for downloader operations)
     */
    public final String downloadFolder;

    /**
     * Enables codec tunneling.
     * <p>
     * Default is `false`.
     */
    public final boolean tunnelingEnabled;

    /*
     * Type of analytics session.
     *
     * Default is 0.
     */
    public final int analyticsSessionType;

    /*
     * The user id.
     *
     * No user ids are used by default.
     */
    public final String userId;

    /**
     * The live playback configuration.
     */
    public final LiveConfiguration liveConfiguration;

    /**
     * The advanced network configuration.
     */
    public final NetworkConfiguration networkConfiguration;

    /**
     * The trickplay configuration.
     */
    public final TrickplayConfiguration trickplayConfiguration;

    /**
     * Flag which enables trickplay.
     */
    public final boolean trickplayEnabled;

    /**
     * Flag to enable or disable dash emsg callbacks.
     */
    public final boolean enableDashEventCallback;

    /**
     * Contains adverts data.
     */
    public final BundleHolder advertsData;

    /**
     * The configuration fetching URL.
     */
    public final String configurationUrl;

    /**
     * The configuration identifier to use with the player backend.
     */
    public final String configurationId;

    /**
     * Holds a stream URL.
     */
    public final String contentUrl;

    /**
     * The content type.
     */
    public final int contentType;

    /**
     * Whether playback is started right away.
     */
    public final boolean startPlaying;

    /**
     * Indicates that this is a live stream.
     */
    public final boolean live;

    /**
     * Indicates that the video should be played as a 360 video.
     */
    public final boolean threeSixty;

    /**
     * The preferred text language.
     * <p>
     * Defaults to NULL.
     */
    public final String preferredTextLanguage;

    /**
     * The preferred audio language.
     * <p>
     * Defaults to NULL.
     */
    public final String preferredAudioLanguage;

    /**
     * Optional side-loaded tracks
     */
    public final List<SideloadedTrack> subtitles;

    /**
     * Optional metadata for the player
     */
    public final JSONObject metadata;

    /**
     * Holds custom HTTP headers for content fetching.
     */
    public final Bundle contentHeaders;

    /**
     * Holds custom HTTP headers for segment fetching.
     */
    public final Bundle segmentHeaders;

    /**
     * Holds custom HTTP query parameters for content fetching.
     */
    public final Bundle contentQueryParams;

    /**
     * Holds custom HTTP query parameters for segment fetching.
     */
    public final Bundle segmentQueryParams;

    /**
     * Holds DRM config for the content.
     */
    public final DrmConfig drmConfiguration;

    /**
     * Whether the player view surface is preserved.
     * <p>
     * Defaults to false.
     */
    public final boolean preservePlayerViewSurface;

    /**
     * Whether a black screen is pushed on dispose.
     * <p>
     * Defaults to false.
     */
    public final boolean pushBlackScreenOnDispose;

    /**
     * Use a standalone media clock.
     * <p>
     * Defaults to false.
     */
    public boolean useStandaloneMediaClock;

    /**
     * Data relevant to analytics.
     */
    public SegmentInfo analyticsData;

    /**
     * The audio attributes to be used for content playback.
     */
    public IndexTriple audioAttributes;

    /**
     * Copies each builder field as is; only the two lists get extra handling. Callers reach it
     * through Builder.build(), which has already resolved contentType when the URL allowed it, so
     * this constructor does no validation of its own.
     */
    private PlayerConfig(Builder builder) {
        positionToPlay = builder.positionToPlay;
        clippingStart = builder.clippingStart;
        clippingEnd = builder.clippingEnd;

        subtitleTrackGroupIdx = builder.subtitleTrackGroupIdx;
        subtitleTrackIdx = builder.subtitleTrackIdx;
        audioTrackGroupIdx = builder.audioTrackGroupIdx;
        audioTrackIdx = builder.audioTrackIdx;
        audioVolume = builder.audioVolume;
        videoTrackGroupIdx = builder.videoTrackGroupIdx;

        abrConfiguration = builder.abrConfiguration;
        bufferConfiguration = builder.bufferConfiguration;

        mergeVideoTracks = builder.mergeVideoTracks;
        workaroundEveryVideoFrameIsSyncFrame = builder.workaroundEveryVideoFrameIsSyncFrame;
        clipPeriods = builder.clipPeriods;

        videoCodecFilter = builder.videoCodecFilter;
        videoSizeFilter = builder.videoSizeFilter;

        // A null list becomes an empty one, so preferredCodecInfos is never null on a config built
        // this way. The wrapper is a read-only view over the builder's list, not a copy, so later
        // changes made to that list object would still show here.
        preferredCodecInfos = Collections.unmodifiableList(builder.preferredCodecInfos == null ? new ArrayList<ParcelablePair>() : builder.preferredCodecInfos);

        downloadFolder = builder.downloadFolder;

        tunnelingEnabled = builder.tunnelingEnabled;

        analyticsSessionType = builder.analyticsSessionType;
        userId = builder.userId;

        liveConfiguration = builder.liveConfiguration;
        networkConfiguration = builder.networkConfiguration;
        trickplayConfiguration = builder.trickplayConfiguration;
        trickplayEnabled = builder.trickplayEnabled;
        enableDashEventCallback = builder.enableDashEventCallback;

        advertsData = builder.advertsData;

        configurationUrl = builder.configurationUrl;
        configurationId = builder.configurationId;

        contentUrl = builder.contentUrl;
        contentType = builder.contentType;

        startPlaying = builder.startPlaying;
        live = builder.live;
        threeSixty = builder.threeSixty;

        preferredTextLanguage = builder.preferredTextLanguage;
        preferredAudioLanguage = builder.preferredAudioLanguage;

        // Same null-to-empty rule as preferredCodecInfos: subtitles on a built config is never
        // null and rejects add or remove.
        subtitles = Collections.unmodifiableList(builder.subtitles == null ? new ArrayList<SideloadedTrack>() : builder.subtitles);

        metadata = builder.metadata;

        contentHeaders = builder.contentHeaders;
        segmentHeaders = builder.segmentHeaders;
        contentQueryParams = builder.contentQueryParams;
        segmentQueryParams = builder.segmentQueryParams;

        drmConfiguration = builder.drmConfiguration;

        preservePlayerViewSurface = builder.preservePlayerViewSurface;
        pushBlackScreenOnDispose = builder.pushBlackScreenOnDispose;

        useStandaloneMediaClock = builder.useStandaloneMediaClock;
        analyticsData = builder.analyticsData;
        audioAttributes = builder.audioAttributes;
    }

    /**
     * Matches a lowercased last path segment such as manifest(format=m3u8-aapl); inferContentType
     * uses it only after no plain suffix matched.
     */
    private static final Pattern manifestFormatPattern = Pattern.compile(".*manifest\\(format=([a-zA-z0-9-]+)\\)");

    /**
     * Guess the format for the given URL
     */
    public static int inferContentType(String url) {
        // Rejects null with a NullPointerException; otherwise returns a code chosen by the URL's
        // ending, or -1 with a warning when nothing matches. build() treats -1 from here as fatal.
        if (url == null) {
            throw new NullPointerException("NULL url not permitted!");
        }

        // Only the last path segment is tested, so a query string does not hide the suffix: a URL
        // whose path ends in stream.m3u8 and that carries ?token=x still yields the segment
        // stream.m3u8. When the URI has no path segment, the whole URL string is tested instead
        // and a warning is logged.
        Uri uri = Uri.parse(url);
        String last = uri.getLastPathSegment();
        if (last != null) {
            url = last;
        } else {
            SubtitleLog.warn(TAG, "Unable to extract last path segment from " + url);
        }
        // Lowercasing makes the suffix and pattern checks case-insensitive, so a segment
        // STREAM.MPD gives 0.
        url = url.toLowerCase();

        // Checks run in this order and the first hit wins. m3u8 and mpd are tested without a
        // leading dot, so a segment like foo_m3u8 also gives 1; the extensions in the fourth
        // branch do need the dot.
        if (url.endsWith("m3u8")) {
            return 1;
        } else if (url.endsWith("mpd")) {
            return 0;
        } else if (url.endsWith("manifest")) {
            // A segment that ends with manifest gives 2; for a path ending in video.isml/manifest
            // the last segment is just manifest.
            return 2;
        } else if (url.endsWith(".mp4") || url.endsWith(".mp3") ||
                url.endsWith(".ismv") || url.endsWith(".aac") ||
                url.endsWith(".piff") || url.endsWith(".webm")) {
            // Any of these six extensions gives 3, for example clip.MP4 lowercased to clip.mp4.
            return 3;
        } else {
            // Fallback for segments carrying a format qualifier. matches() needs the whole segment
            // to fit the pattern, and group(0) is the whole matched text, so the test is whether
            // the segment contains mpd or m3u8. For example, manifest(format=mpd-time-csf) gives 0
            // and manifest(format=m3u8-aapl) gives 1. Any other format falls through to -1.
            Matcher m = manifestFormatPattern.matcher(url);
            if (m.matches()) {
                String fmt = m.group(0);
                if (fmt.contains("mpd")) {
                    return 0;
                } else if (fmt.contains("m3u8")) {
                    return 1;
                }
            }
        }
        // The URL logged here is the lowercased last segment when one was found, not the caller's
        // original string.
        SubtitleLog.warn(TAG, "Unable to guess format for URL: " + url + ". Please specify the content type explicitly.");
        return -1;
    }


    /**
     * Collects options over defaults and builds a PlayerConfig. Defaults that read PlayerSDK
     * statics take the value current when the builder is created, so later changes to PlayerSDK do
     * not reach an existing builder. Only a few setters are public; most options arrive through a
     * Bundle or a copied config.
     */
    public static final class Builder {
        /**
         * Playback starts from position 0 unless a bundle or copied config supplies another.
         */
        long positionToPlay = 0;
        /**
         * Both clipping bounds default to Long.MIN_VALUE + 1 unless a bundle or copied config
         * supplies them.
         */
        long clippingStart = -9223372036854775807L;
        long clippingEnd = -9223372036854775807L;
        /**
         * Group indexes for subtitle, audio and video all default to -2, while track indexes
         * default to -1 for subtitles and 0 for audio.
         */
        int subtitleTrackGroupIdx = -2;
        int subtitleTrackIdx = -1;
        int audioTrackGroupIdx = -2;
        int audioTrackIdx = 0;
        int videoTrackGroupIdx = -2;
        int videoCodecFilter = PlayerSDK.videoCodecFilter;
        /**
         * -1 means no type was given; build() then infers one from contentUrl.
         */
        int contentType = -1;
        int analyticsSessionType = 0;
        /**
         * Full volume, 1, by default; a bundle must supply a Float to change it.
         */
        float audioVolume = 1;
        /**
         * Null by default, unlike the buffer, live, network and trickplay configurations, which
         * start from shared instances in Constants. The builder and each config built from it hold
         * those same objects unless they are replaced.
         */
        AbrConfiguration abrConfiguration = null;
        BufferConfiguration bufferConfiguration = Constants.sharedStats;
        LiveConfiguration liveConfiguration = Constants.DEFAULT_LIVE_CONFIGURATION;
        NetworkConfiguration networkConfiguration = Constants.DEFAULT_NETWORK_CONFIGURATION;
        TrickplayConfiguration trickplayConfiguration = Constants.DEFAULT_OPTIONS;
        boolean trickplayEnabled = false;
        boolean enableDashEventCallback = PlayerSDK.enableDashEventCallback;
        DrmConfig drmConfiguration = null;
        BundleHolder advertsData = null;
        Point videoSizeFilter = PlayerSDK.defaultSurfaceSize;
        List<ParcelablePair> preferredCodecInfos = null;
        String downloadFolder = null;
        String userId = null;
        String configurationUrl = null;
        String configurationId = null;
        String contentUrl = null;
        String preferredTextLanguage = null;
        String preferredAudioLanguage = null;

        boolean mergeVideoTracks = PlayerSDK.mergeVideoTracks;
        boolean workaroundEveryVideoFrameIsSyncFrame = PlayerSDK.workaroundEveryVideoFrameIsSyncFrame;
        boolean clipPeriods = PlayerSDK.clipPeriods;
        boolean tunnelingEnabled = false;
        /**
         * Playback starts right away unless a bundle sets INTENT_START_PLAYING to false.
         */
        boolean startPlaying = true;
        boolean live = false;
        boolean threeSixty = false;

        /**
         * Null here, but applyBundle replaces all four Bundles with new, possibly empty ones.
         * Builders that never ran applyBundle keep null or whatever value they copied from a
         * config.
         */
        Bundle contentHeaders = null;
        Bundle segmentHeaders = null;
        Bundle contentQueryParams = null;
        Bundle segmentQueryParams = null;
        List<SideloadedTrack> subtitles = null;
        JSONObject metadata = null;
        boolean preservePlayerViewSurface = false;
        boolean pushBlackScreenOnDispose = false;
        boolean useStandaloneMediaClock = false;
        SegmentInfo analyticsData = null;
        /**
         * Starts from a shared default in Constants; applyBundle keeps it when its key is absent.
         */
        IndexTriple audioAttributes = Constants.DEFAULT_INDEX;

        /**
         * Starts from the field defaults and overlays the Bundle. Throws for a null Bundle, for a
         * wrongly typed value, or for a missing URL when no adverts data is given.
         */
        public Builder(Bundle intent) {
            applyBundle(intent);
        }

        /**
         * Throws NullPointerException for a null or empty URL. The content type stays -1, so
         * build() infers it.
         */
        public Builder(String contentUrl) {
            setContentUrl(contentUrl);
        }

        /**
         * Copies each field from an existing config, so callers can change a few options and build
         * again. Lists, Bundles and other objects are shared, not copied. contentType is copied
         * too, so build() infers again only when it was -1.
         */
        public Builder(PlayerConfig config) {
            if (config == null) {
                throw new NullPointerException("Null PlayerConfig not permitted!");
            }

            // Field-for-field copy that must stay in step with the field list whenever a field is
            // added.
            positionToPlay = config.positionToPlay;
            clippingStart = config.clippingStart;
            clippingEnd = config.clippingEnd;
            subtitleTrackGroupIdx = config.subtitleTrackGroupIdx;
            subtitleTrackIdx = config.subtitleTrackIdx;
            audioTrackGroupIdx = config.audioTrackGroupIdx;
            audioTrackIdx = config.audioTrackIdx;
            audioVolume = config.audioVolume;
            videoTrackGroupIdx = config.videoTrackGroupIdx;
            abrConfiguration = config.abrConfiguration;
            bufferConfiguration = config.bufferConfiguration;
            mergeVideoTracks = config.mergeVideoTracks;
            workaroundEveryVideoFrameIsSyncFrame = config.workaroundEveryVideoFrameIsSyncFrame;
            clipPeriods = config.clipPeriods;
            videoCodecFilter = config.videoCodecFilter;
            preferredCodecInfos = config.preferredCodecInfos;
            videoSizeFilter = config.videoSizeFilter;
            downloadFolder = config.downloadFolder;
            tunnelingEnabled = config.tunnelingEnabled;
            analyticsSessionType = config.analyticsSessionType;
            userId = config.userId;
            liveConfiguration = config.liveConfiguration;
            networkConfiguration = config.networkConfiguration;
            trickplayConfiguration = config.trickplayConfiguration;
            trickplayEnabled = config.trickplayEnabled;
            enableDashEventCallback = config.enableDashEventCallback;
            advertsData = config.advertsData;
            configurationUrl = config.configurationUrl;
            configurationId = config.configurationId;
            contentUrl = config.contentUrl;
            contentType = config.contentType;
            startPlaying = config.startPlaying;
            live = config.live;
            threeSixty = config.threeSixty;
            preferredTextLanguage = config.preferredTextLanguage;
            preferredAudioLanguage = config.preferredAudioLanguage;
            subtitles = config.subtitles;
            metadata = config.metadata;
            contentHeaders = config.contentHeaders;
            segmentHeaders = config.segmentHeaders;
            contentQueryParams = config.contentQueryParams;
            segmentQueryParams = config.segmentQueryParams;
            drmConfiguration = config.drmConfiguration;
            preservePlayerViewSurface = config.preservePlayerViewSurface;
            pushBlackScreenOnDispose = config.pushBlackScreenOnDispose;
            useStandaloneMediaClock = config.useStandaloneMediaClock;
            analyticsData = config.analyticsData;
            audioAttributes = config.audioAttributes;
        }

        /**
         * Returns the value, or the default if it is null; throws if the value is not of the expected type.
         */
        public static Object checkedValue(Object value, Class<?> clazz, Object defaultValue, String exceptionMsg) {
            // An absent key and a key explicitly mapped to null both come back as defaultValue,
            // since Bundle.get returns null in either case. When the caller unboxes into a
            // primitive, defaultValue must therefore be non-null.
            if (value == null) {
                return defaultValue;
            }

            // isAssignableFrom lets subclasses pass. For collections only the outer class is
            // checked, so element types are not verified here.
            if (!clazz.isAssignableFrom(value.getClass())) {
                throw new IllegalArgumentException(exceptionMsg);
            }

            return value;
        }

        /**
         * Reads each known key from the Bundle into the builder, and any present key with the
         * wrong type throws IllegalArgumentException. An absent key usually keeps the builder's
         * current value. preferredCodecInfos, the sideloaded track list, analyticsData and the
         * four header and query Bundles are the exception: they are reset on every call.
         */
        private Builder applyBundle(Bundle intent) {
            if (intent == null) {
                throw new NullPointerException("Null Bundle not permitted!");
            }

            // A missing URL is only accepted when adverts data is present
            String url = (String) checkedValue(intent.get("INTENT_URL"), String.class, this.contentUrl, "Expected a String for the value of " + "INTENT_URL");
            // Adverts data is read and stored before the URL check, because that check depends on
            // it.
            BundleHolder advertsData = (BundleHolder) checkedValue(intent.get("INTENT_ADVERTS_DATA"), BundleHolder.class, this.advertsData, "Expected a Bundle for the value of " + "INTENT_ADVERTS_DATA");
            this.advertsData = advertsData;
            // With neither value present the builder cannot proceed. With adverts data only,
            // contentUrl stays null, so build() skips type inference and contentType keeps the
            // bundle's or the default value.
            if (url == null) {
                if (advertsData == null) {
                    throw new NullPointerException("No URL specified. Use SdkConsts.INTENT_URL to inject the playback URL");
                } else {
                    SubtitleLog.warn(TAG, "URL is null, assuming ads request to provide one");
                }
            }

            // Each value is cast to its wrapper type and unboxed. The default is the builder's
            // current field, so applying a bundle without this key leaves the value as it was.
            startPlaying = (Boolean) checkedValue(intent.get("INTENT_START_PLAYING"), Boolean.class, this.startPlaying, "Expected a Boolean for the value of " + "INTENT_START_PLAYING");

            drmConfiguration = (DrmConfig) checkedValue(intent.get("INTENT_DRM_CONFIGURATION"), DrmConfig.class, this.drmConfiguration, "Expected a DrmConfiguration for the value of " + "INTENT_DRM_CONFIGURATION");

            // Position and clipping bounds must be stored as Long; an Integer under these keys
            // fails the type check and throws.
            positionToPlay = (Long) checkedValue(intent.get("INTENT_POSITION_TO_PLAY"), Long.class, this.positionToPlay, "Expected a Long for the value of " + "INTENT_POSITION_TO_PLAY");
            clippingStart = (Long) checkedValue(intent.get("INTENT_CLIPPING_START"), Long.class, this.clippingStart, "Expected a Long for the value of " + "INTENT_CLIPPING_START");
            clippingEnd = (Long) checkedValue(intent.get("INTENT_CLIPPING_END"), Long.class, this.clippingEnd, "Expected a Long for the value of " + "INTENT_CLIPPING_END");

            // Track and group indexes must be stored as Integer.
            audioTrackGroupIdx = (Integer) checkedValue(intent.get("INTENT_AUDIO_TRACK_GROUP_IDX"), Integer.class, this.audioTrackGroupIdx, "Expected a int for the value of " + "INTENT_AUDIO_TRACK_GROUP_IDX");
            audioTrackIdx = (Integer) checkedValue(intent.get("INTENT_AUDIO_TRACK_IDX"), Integer.class, this.audioTrackIdx, "Expected a int for the value of " + "INTENT_AUDIO_TRACK_IDX");
            subtitleTrackGroupIdx = (Integer) checkedValue(intent.get("INTENT_SUBTITLE_TRACK_GROUP_IDX"), Integer.class, this.subtitleTrackGroupIdx, "Expected a int for the value of " + "INTENT_SUBTITLE_TRACK_GROUP_IDX");
            subtitleTrackIdx = (Integer) checkedValue(intent.get("INTENT_SUBTITLE_TRACK_IDX"), Integer.class, this.subtitleTrackIdx, "Expected a int for the value of " + "INTENT_SUBTITLE_TRACK_IDX");

            // The volume must be stored as a Float; a Double or Integer is rejected.
            audioVolume = (Float) checkedValue(intent.get("INTENT_AUDIO_VOLUME"), Float.class, this.audioVolume, "Expected a float for the value of " + "INTENT_AUDIO_VOLUME");
            videoTrackGroupIdx = (Integer) checkedValue(intent.get("INTENT_VIDEO_TRACK_GROUP_IDX"), Integer.class, this.videoTrackGroupIdx, "Expected a int for the value of " + "INTENT_VIDEO_TRACK_GROUP_IDX");

            abrConfiguration = (AbrConfiguration) checkedValue(intent.get("INTENT_ABR_CONFIGURATION"), AbrConfiguration.class, this.abrConfiguration, "Expected an AbrConfiguration for the value of " + "INTENT_ABR_CONFIGURATION");
            mergeVideoTracks = (Boolean) checkedValue(intent.get("INTENT_MERGE_VIDEO_TRACKS"), Boolean.class, this.mergeVideoTracks, "Expected a boolean for the value of " + "INTENT_MERGE_VIDEO_TRACKS");
            workaroundEveryVideoFrameIsSyncFrame = (Boolean) checkedValue(intent.get("INTENT_ENABLE_WORKAROUND_EVERY_VIDEO_FRAME_IS_SYNC_FRAME"), Boolean.class, this.workaroundEveryVideoFrameIsSyncFrame, "Expected a boolean for the value of " + "INTENT_ENABLE_WORKAROUND_EVERY_VIDEO_FRAME_IS_SYNC_FRAME");
            clipPeriods = (Boolean) checkedValue(intent.get("INTENT_CLIP_PERIODS"), Boolean.class, this.clipPeriods, "Expected a boolean for the value of " + "INTENT_CLIP_PERIODS");
            videoCodecFilter = (Integer) checkedValue(intent.get("INTENT_VIDEO_CODEC_FILTER"), Integer.class, this.videoCodecFilter, "Expected a int for the value of " + "INTENT_VIDEO_CODEC_FILTER");
            // Unlike most keys, an absent entry resets this list to a new empty ArrayList rather
            // than keeping the current one, and only the outer ArrayList type is checked.
            preferredCodecInfos = (ArrayList<ParcelablePair>) checkedValue(intent.get("INTENT_PREFERRED_CODEC_INFOS"), ArrayList.class, new ArrayList<ParcelablePair>(), "Expected an ArrayList of MediaCodecInfo for the value of " + "INTENT_PREFERRED_CODEC_INFOS");
            videoSizeFilter = (Point) checkedValue(intent.get("INTENT_VIDEO_SIZE_FILTER"), Point.class, this.videoSizeFilter, "Expected a Point for the value of " + "INTENT_VIDEO_SIZE_FILTER");
            tunnelingEnabled = (Boolean) checkedValue(intent.get("INTENT_TUNNELING_ENABLED"), Boolean.class, this.tunnelingEnabled, "Expected a boolean for the value of " + "INTENT_TUNNELING_ENABLED");

            // An explicit type is passed to Constants.checkContentType before the URL is set; a
            // value of -1 lets build() infer the type later.
            contentType = (Integer) checkedValue(intent.get("INTENT_CONTENT_TYPE"), Integer.class, this.contentType, "Expected a int for the value of " + "INTENT_CONTENT_TYPE");
            Constants.checkContentType(contentType);
            preferredAudioLanguage = (String) checkedValue(intent.get("INTENT_PREFERRED_AUDIO_LANGUAGE"), String.class, this.preferredAudioLanguage, "Expected a String for the value of " + "INTENT_PREFERRED_AUDIO_LANGUAGE");
            preferredTextLanguage = (String) checkedValue(intent.get("INTENT_PREFERRED_TEXT_LANGUAGE"), String.class, this.preferredTextLanguage, "Expected a String for the value of " + "INTENT_PREFERRED_TEXT_LANGUAGE");

            bufferConfiguration = (BufferConfiguration) checkedValue(intent.get("INTENT_BUFFER_CONFIGURATION"), BufferConfiguration.class, this.bufferConfiguration, "Expected a BufferConfiguration for the value of " + "INTENT_BUFFER_CONFIGURATION");
            userId = (String) checkedValue(intent.get("INTENT_USER_ID"), String.class, this.userId, "Expected a String for the value of " + "INTENT_USER_ID");

            liveConfiguration = (LiveConfiguration) checkedValue(intent.get("INTENT_LIVE_CONFIGURATION"), LiveConfiguration.class, this.liveConfiguration, "Expected a LiveConfiguration for the value of " + "INTENT_LIVE_CONFIGURATION");
            networkConfiguration = (NetworkConfiguration) checkedValue(intent.get("INTENT_NETWORK_CONFIGURATION"), NetworkConfiguration.class, this.networkConfiguration, "Expected a NetworkConfiguration for the value of " + "INTENT_NETWORK_CONFIGURATION");
            trickplayConfiguration = (TrickplayConfiguration) checkedValue(intent.get("INTENT_TRICKPLAY_CONFIGURATION"), TrickplayConfiguration.class, this.trickplayConfiguration, "Expected a TrickplayConfiguration for the value of " + "INTENT_TRICKPLAY_CONFIGURATION");
            trickplayEnabled = (Boolean) checkedValue(intent.get("INTENT_TRICKPLAY_ENABLED"), Boolean.class, this.trickplayEnabled, "Expected a boolean for the value of " + "INTENT_TRICKPLAY_ENABLED");

            enableDashEventCallback = (Boolean) checkedValue(intent.get("INTENT_ENABLE_DASH_EVENT_CALLBACK"), Boolean.class, this.enableDashEventCallback, "Expected a boolean for the value of " + "INTENT_ENABLE_DASH_EVENT_CALLBACK");
            downloadFolder = (String) checkedValue(intent.get("INTENT_DOWNLOAD_FOLDER"), String.class, this.downloadFolder, "Expected a String for the value of " + "INTENT_DOWNLOAD_FOLDER");
            analyticsSessionType = (Integer) checkedValue(intent.get("INTENT_ANALYTICS_SESSION_TYPE"), Integer.class, this.analyticsSessionType, "Expected a int for the value of " + "INTENT_ANALYTICS_SESSION_TYPE");

            configurationUrl = (String) checkedValue(intent.get("INTENT_CONFIGURATION_URL"), String.class, this.configurationUrl, "Expected a String for the value of " + "INTENT_CONFIGURATION_URL");
            configurationId = (String) checkedValue(intent.get("INTENT_CONFIGURATION_ID"), String.class, this.configurationId, "Expected a String for the value of " + "INTENT_CONFIGURATION_ID");

            // The URL is applied only after the type and the other fields. setContentUrl throws if
            // the bundle held an empty string.
            if (url != null) {
                setContentUrl(url);
            }
            // These flags are read after the URL; a missing key keeps the builder's value.
            live = (Boolean) checkedValue(intent.get("INTENT_LIVE"), Boolean.class, this.live, "Expected a boolean for the value of " + "INTENT_LIVE");
            threeSixty = (Boolean) checkedValue(intent.get("INTENT_THREESIXTY"), Boolean.class, this.threeSixty, "Expected a boolean for the value of " + "INTENT_THREESIXTY");
            preservePlayerViewSurface = (Boolean) checkedValue(intent.get("INTENT_PRESERVE_PLAYER_VIEW_SURFACE"), Boolean.class, this.preservePlayerViewSurface, "Expected a boolean for the value of " + "INTENT_PRESERVE_PLAYER_VIEW_SURFACE");
            pushBlackScreenOnDispose = (Boolean) checkedValue(intent.get("INTENT_PUSH_BLACK_SCREEN_ON_DISPOSE"), Boolean.class, this.pushBlackScreenOnDispose, "Expected a boolean for the value of " + "INTENT_PUSH_BLACK_SCREEN_ON_DISPOSE");
            useStandaloneMediaClock = (Boolean) checkedValue(intent.get("INTENT_USE_STANDALONE_MEDIA_CLOCK"), Boolean.class, this.useStandaloneMediaClock, "Expected a boolean for the value of " + "INTENT_USE_STANDALONE_MEDIA_CLOCK");

            // Rebuilds the sideloaded track list from scratch, in this order: tracks described by
            // per-subtitle Bundles, then ready-made tracks from
            // INTENT_SIDELOADED_TRACKS_ARRAYLIST, then an optional thumbnail track.
            List<SideloadedTrack> subtiltes = new ArrayList<>();
            // A missing key yields an empty list, so the loop does not run. Each element is used
            // as a Bundle, so an element of another type fails at the loop's implicit cast.
            Collection<Bundle> subtitlesBundle = (Collection<Bundle>) checkedValue(intent.get("INTENT_SUBTITLE_BUNDLE_ARRAYLIST"), ArrayList.class, Collections.EMPTY_LIST, "Expected an ArrayList of Bundle for the value of " + "INTENT_SUBTITLE_BUNDLE_ARRAYLIST");
            for(Bundle aBundle : subtitlesBundle){
                // Within each subtitle Bundle, the URL and mime type are required, while language
                // and name may be null.
                String url2 = (String)checkedValue(aBundle.get("INTENT_SUBTITLE_URL"), String.class, null, "Expected a String for the value of " + "INTENT_SUBTITLE_URL");
                String mimeType = (String)checkedValue(aBundle.get("INTENT_SUBTITLE_MIME_TYPE"), String.class, null, "Expected a String for the value of " + "INTENT_SUBTITLE_MIME_TYPE");
                String language = (String)checkedValue(aBundle.get("INTENT_SUBTITLE_LANGUAGE"), String.class, null, "Expected a String for the value of " + "INTENT_SUBTITLE_LANGUAGE");
                String name = (String) checkedValue(aBundle.get("INTENT_SUBTITLE_NAME"), String.class, null, "Expected a String for the value of " + "INTENT_SUBTITLE_NAME");

                if(url2 == null){
                    throw new NullPointerException("null subtitle URL not permitted!");
                }

                if(mimeType == null){
                    throw new NullPointerException("null subtitle mime type not permitted!");
                }

                // label is set on the builder directly, then mime type and URL through chained
                // setters, then language. The built track is appended in bundle order.
                SideloadedTrack.SubtitleTrackBuilder subtitleTrackBuilder = new SideloadedTrack.SubtitleTrackBuilder();
                subtitleTrackBuilder.label = name;
                SideloadedTrack.SubtitleTrackBuilder subtitleBuilder = subtitleTrackBuilder.setMimeType(mimeType).setUrl(url2);
                subtitleBuilder.language = language;
                subtiltes.add(subtitleBuilder.build());
            }
            // Tracks passed as objects are appended after those built from Bundles, with no check
            // on their element type.
            ArrayList<SideloadedTrack> sideloadedTracks = (ArrayList<SideloadedTrack>) checkedValue(intent.get("INTENT_SIDELOADED_TRACKS_ARRAYLIST"), ArrayList.class, null, "Expected an ArrayList of SideloadedTrack for the value of " + "INTENT_SIDELOADED_TRACKS_ARRAYLIST");
            if(sideloadedTracks != null){
                subtiltes.addAll(sideloadedTracks);
            }
            // The thumbnail entry is read under its literal key string. When present, fields of
            // the SegmentInfo2 object are copied into a thumbnail track builder, and the result is
            // appended last.
            SegmentInfo2 thumbnail = (SegmentInfo2) checkedValue(intent.get("com.branovex.thumbnail.data"), SegmentInfo2.class, null, "Expected a ThumbnailDataTrack for the value of SdkConsts.INTENT_THUMBNAILS_DATA");
            if(thumbnail != null){
                SideloadedTrack.ThumbnailTrackBuilder thumbnailTrackBuilder = new SideloadedTrack.ThumbnailTrackBuilder();
                thumbnailTrackBuilder.setDurationUs(thumbnail.channelCount);
                thumbnailTrackBuilder.endTimeUs = thumbnail.width;
                SideloadedTrack.ThumbnailTrackBuilder thumbnailBuilder = thumbnailTrackBuilder.setUrl(thumbnail.fileName);
                thumbnailBuilder.startTimeUs = thumbnail.lastModifiedMs;
                subtiltes.add(thumbnailBuilder.build());
            }

            // Copied into a fresh ArrayList, which the constructor later wraps read-only.
            this.subtitles = new ArrayList<>(subtiltes);

            // Metadata travels as a JSON string. An absent key leaves the current metadata
            // unchanged, and text that does not parse throws IllegalArgumentException.
            String jsonString = (String)checkedValue(intent.get("INTENT_METADATA"), String.class, null, "Expected a stringified JSON for the value of " + "INTENT_METADATA");
            if(jsonString != null){
                try {
                    metadata = new JSONObject(jsonString);
                } catch (JSONException e) {
                    throw new IllegalArgumentException("Invalid JSON Object for key " + "INTENT_CONFIGURATION_URL" + ": " + jsonString);
                }
            }

            // All four Bundles are replaced, so headers and query parameters from a copied config
            // or an earlier bundle do not survive.
            contentHeaders = new Bundle();
            segmentHeaders = new Bundle();
            contentQueryParams = new Bundle();
            segmentQueryParams = new Bundle();

            // The general query and header Bundles default to Bundle.EMPTY when absent. putAll
            // copies entries out of them, so that shared empty instance is never modified.
            Bundle queryParams = (Bundle)checkedValue(intent.get("INTENT_QUERY_PARAMS_BUNDLE"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " + "INTENT_QUERY_PARAMS_BUNDLE");
            Bundle headerParams = (Bundle)checkedValue(intent.get("INTENT_HEADER_PARAMS_BUNDLE"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " + "INTENT_HEADER_PARAMS_BUNDLE");

            // The general values go into both the content and the segment Bundles first, so the
            // specific Bundles applied next override them key by key. For example, headers {A=1}
            // with content parameters {A=2} give contentHeaders A=2 and segmentHeaders A=1.
            contentHeaders.putAll(headerParams);
            segmentHeaders.putAll(headerParams);
            contentQueryParams.putAll(queryParams);
            segmentQueryParams.putAll(queryParams);

            // INTENT_CONTENT_PARAMETERS and INTENT_SEGMENT_PARAMETERS feed the header Bundles,
            // while the two query-parameter keys feed the query Bundles.
            contentHeaders.putAll((Bundle)checkedValue(intent.get("INTENT_CONTENT_PARAMETERS"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " + "INTENT_CONTENT_PARAMETERS"));
            segmentHeaders.putAll((Bundle)checkedValue(intent.get("INTENT_SEGMENT_PARAMETERS"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " + "INTENT_SEGMENT_PARAMETERS"));
            contentQueryParams.putAll((Bundle)checkedValue(intent.get("INTENT_CONTENT_QUERY_PARAMETERS"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " + "INTENT_CONTENT_QUERY_PARAMETERS"));
            segmentQueryParams.putAll((Bundle)checkedValue(intent.get("INTENT_SEGMENT_QUERY_PARAMETERS"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of " + "INTENT_SEGMENT_QUERY_PARAMETERS"));

            // Absent analytics data resets the field to null rather than keeping the builder's
            // value.
            analyticsData = (SegmentInfo) checkedValue(intent.get("INTENT_ANALYTICS_DATA"), SegmentInfo.class, null, "Expected a AnalyticsMetaData for the value of SdkConsts.INTENT_ANALYTICS_DATA");

            // Unlike analyticsData, an absent audio-attributes key keeps the current value as the
            // default.
            audioAttributes = (IndexTriple) checkedValue(intent.get("INTENT_AUDIO_ATTRIBUTES"), IndexTriple.class, audioAttributes, "Expected a AudioAttributes for the value of SdkConsts.INTENT_AUDIO_ATTRIBUTES");

            return this;
        }

        /**
         * Public setters return this for chaining and accept null, which clears the value.
         */
        public final Builder setDownloadFolder(String downloadFolder) {
            this.downloadFolder = downloadFolder;
            return this;
        }

        public final Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Private, so the URL can be set only by the String constructor or by applyBundle. An
         * empty string is rejected with the same NullPointerException as null.
         */
        private Builder setContentUrl(String contentUrl) {
            if (contentUrl == null || contentUrl.isEmpty()) {
                throw new NullPointerException("Content url cannot be null or empty.");
            }
            this.contentUrl = contentUrl;
            return this;
        }

        /**
         * No validation here: -1 asks build() to infer the type, and other values pass through as
         * given.
         */
        public final Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Passing null clears any DRM configuration.
         */
        public final Builder setDrmConfiguration(DrmConfig drmConfiguration) {
            this.drmConfiguration = drmConfiguration;
            return this;
        }

        /**
         * Inference runs only while contentType is -1 and a URL exists. A URL ending in v.mpd
         * builds with type 0. A URL ending in .txt makes inferContentType return -1, and build()
         * throws IllegalArgumentException. With no URL, as in the adverts-only case, the type
         * stays -1.
         */
        public final PlayerConfig build() {
            if (contentType == -1 && contentUrl != null) {
                // The inferred value is stored in the builder, so a second build() reuses it
                // without inferring again.
                contentType = PlayerConfig.inferContentType(contentUrl);

                if (contentType == -1) {
                    throw new IllegalArgumentException("Unable to determine the content format from '" + contentUrl + "'. Please specify the format explicitly");
                }
            }
            return new PlayerConfig(this);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read. Booleans come back from ints, with nonzero
     * meaning true.
     */
    protected PlayerConfig(Parcel in) {
        this.positionToPlay = in.readLong();
        this.clippingStart = in.readLong();
        this.clippingEnd = in.readLong();

        this.subtitleTrackGroupIdx = in.readInt();
        this.subtitleTrackIdx = in.readInt();
        this.audioTrackGroupIdx = in.readInt();
        this.audioTrackIdx = in.readInt();
        this.audioVolume = in.readFloat();
        this.videoTrackGroupIdx = in.readInt();
        this.abrConfiguration = in.readParcelable(AbrConfiguration.class.getClassLoader());
        this.bufferConfiguration = in.readParcelable(BufferConfiguration.class.getClassLoader());

        this.mergeVideoTracks = in.readInt() != 0;
        this.workaroundEveryVideoFrameIsSyncFrame = in.readInt() != 0;
        this.clipPeriods = in.readInt() != 0;
        this.videoCodecFilter = in.readInt();
        this.videoSizeFilter = in.readParcelable(Point.class.getClassLoader());

        // Lists come back as plain ArrayLists, not as the read-only views the builder path
        // produces.
        this.preferredCodecInfos = in.readArrayList(ParcelablePair.class.getClassLoader());
        this.downloadFolder = in.readString();
        this.tunnelingEnabled = in.readInt() != 0;
        this.analyticsSessionType = in.readInt();
        this.userId = in.readString();

        this.liveConfiguration = in.readParcelable(LiveConfiguration.class.getClassLoader());
        this.networkConfiguration = in.readParcelable(NetworkConfiguration.class.getClassLoader());
        this.trickplayConfiguration = in.readParcelable(TrickplayConfiguration.class.getClassLoader());
        this.trickplayEnabled = in.readInt() != 0;
        this.enableDashEventCallback = in.readInt() != 0;
        this.advertsData = in.readParcelable(BundleHolder.class.getClassLoader());

        this.configurationUrl = in.readString();
        this.configurationId = in.readString();
        this.contentUrl = in.readString();
        this.contentType = in.readInt();
        this.startPlaying = in.readInt() != 0;
        this.live = in.readInt() != 0;
        this.threeSixty = in.readInt() != 0;

        this.preferredTextLanguage = in.readString();
        this.preferredAudioLanguage = in.readString();

        // Read with the SideloadedTrack class loader so its elements can be recreated.
        this.subtitles = in.readArrayList(SideloadedTrack.class.getClassLoader());

        // Metadata is stored as JSON text. Null text gives null metadata, and text that fails to
        // parse is logged and also leaves metadata null instead of failing the whole read.
        String jsonString = in.readString();
        if(jsonString != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                SubtitleLog.warn(TAG, "Exception reading metadata: " + e);
            }
            this.metadata = jsonObject;
        } else {
            this.metadata = null;
        }

        // Bundles, DRM data and the nested configurations go through writeParcelable and
        // readParcelable, which record the concrete class so it can be recreated with the given
        // class loader.
        this.contentHeaders = in.readParcelable(Bundle.class.getClassLoader());
        this.segmentHeaders = in.readParcelable(Bundle.class.getClassLoader());
        this.contentQueryParams = in.readParcelable(Bundle.class.getClassLoader());
        this.segmentQueryParams = in.readParcelable(Bundle.class.getClassLoader());
        this.drmConfiguration = in.readParcelable(DrmConfig.class.getClassLoader());

        this.preservePlayerViewSurface = in.readInt() != 0;
        this.pushBlackScreenOnDispose = in.readInt() != 0;
        this.useStandaloneMediaClock = in.readInt() != 0;

        this.analyticsData = in.readParcelable(SegmentInfo.class.getClassLoader());
        this.audioAttributes = in.readParcelable(IndexTriple.class.getClassLoader());
    }

    /**
     * The write order must mirror the Parcel constructor field for field.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.positionToPlay);
        dest.writeLong(this.clippingStart);
        dest.writeLong(this.clippingEnd);

        dest.writeInt(this.subtitleTrackGroupIdx);
        dest.writeInt(this.subtitleTrackIdx);
        dest.writeInt(this.audioTrackGroupIdx);
        dest.writeInt(this.audioTrackIdx);
        dest.writeFloat(this.audioVolume);
        dest.writeInt(this.videoTrackGroupIdx);
        dest.writeParcelable(this.abrConfiguration, flags);
        dest.writeParcelable(this.bufferConfiguration, flags);

        // Booleans are written as 1 or 0, matching the nonzero test on read.
        dest.writeInt(this.mergeVideoTracks ? 1 : 0);
        dest.writeInt(this.workaroundEveryVideoFrameIsSyncFrame ? 1 : 0);
        dest.writeInt(this.clipPeriods ? 1 : 0);
        dest.writeInt(this.videoCodecFilter);
        dest.writeParcelable(this.videoSizeFilter, flags);

        dest.writeList(this.preferredCodecInfos);
        dest.writeString(this.downloadFolder);
        dest.writeInt(this.tunnelingEnabled ? 1 : 0);
        dest.writeInt(this.analyticsSessionType);
        dest.writeString(this.userId);

        dest.writeParcelable(this.liveConfiguration, flags);
        dest.writeParcelable(this.networkConfiguration, flags);
        dest.writeParcelable(this.trickplayConfiguration, flags);
        dest.writeInt(this.trickplayEnabled ? 1 : 0);
        dest.writeInt(this.enableDashEventCallback ? 1 : 0);
        dest.writeParcelable(this.advertsData, flags);

        dest.writeString(this.configurationUrl);
        dest.writeString(this.configurationId);
        dest.writeString(this.contentUrl);
        dest.writeInt(this.contentType);
        dest.writeInt(this.startPlaying ? 1 : 0);
        dest.writeInt(this.live ? 1 : 0);
        dest.writeInt(this.threeSixty ? 1 : 0);

        dest.writeString(this.preferredTextLanguage);
        dest.writeString(this.preferredAudioLanguage);

        dest.writeList(this.subtitles);
        // JSONObject is not Parcelable, so metadata is flattened to its string form, or null when
        // absent.
        dest.writeString(this.metadata != null ? this.metadata.toString() : null);

        dest.writeParcelable(this.contentHeaders, flags);
        dest.writeParcelable(this.segmentHeaders, flags);
        dest.writeParcelable(this.contentQueryParams, flags);
        dest.writeParcelable(this.segmentQueryParams, flags);
        dest.writeParcelable(this.drmConfiguration, flags);

        dest.writeInt(this.preservePlayerViewSurface ? 1 : 0);
        dest.writeInt(this.pushBlackScreenOnDispose ? 1 : 0);
        dest.writeInt(this.useStandaloneMediaClock ? 1 : 0);

        dest.writeParcelable(this.analyticsData, flags);
        dest.writeParcelable(this.audioAttributes, flags);
    }

    /**
     * Reports no file descriptors or other special objects in the written data.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract: the platform finds this static field by name to
     * recreate configs, so it must stay public, static and named CREATOR.
     */
    public static final Creator<PlayerConfig> CREATOR = new Creator<PlayerConfig>() {

        @Override
        public final PlayerConfig[] newArray(int size) {
            return new PlayerConfig[size];
        }

        @Override
        public final PlayerConfig createFromParcel(Parcel in) {

            return new PlayerConfig(in);
        }
    };

    /**
     * Combines each field with the usual multiply-by-31 scheme, using 0 for null references. Field
     * order changes the resulting number but not its consistency with equals.
     */
    @Override
    public final int hashCode() {
        int result = 0;
        // Primitive fields are boxed only to reach their wrapper hashCode.
        result = 31 * result + ((Long)this.positionToPlay).hashCode();
        result = 31 * result + ((Long)this.clippingStart).hashCode();
        result = 31 * result + ((Long)this.clippingEnd).hashCode();

        result = 31 * result + ((Integer)this.subtitleTrackGroupIdx).hashCode();
        result = 31 * result + ((Integer)this.subtitleTrackIdx).hashCode();
        result = 31 * result + ((Integer)this.audioTrackGroupIdx).hashCode();
        result = 31 * result + ((Integer)this.audioTrackIdx).hashCode();
        result = 31 * result + ((Float)this.audioVolume).hashCode();
        result = 31 * result + ((Integer)this.videoTrackGroupIdx).hashCode();
        result = 31 * result + (this.abrConfiguration != null ? this.abrConfiguration.hashCode() : 0);
        result = 31 * result + (this.bufferConfiguration != null ? this.bufferConfiguration.hashCode() : 0);
        result = 31 * result + ((Boolean)this.mergeVideoTracks).hashCode();
        result = 31 * result + ((Boolean)this.workaroundEveryVideoFrameIsSyncFrame).hashCode();
        result = 31 * result + ((Boolean)this.clipPeriods).hashCode();
        result = 31 * result + ((Integer)this.videoCodecFilter).hashCode();
        result = 31 * result + (this.videoSizeFilter != null ? this.videoSizeFilter.hashCode() : 0);

        result = 31 * result + (this.preferredCodecInfos != null ? this.preferredCodecInfos.hashCode() : 0);
        result = 31 * result + (this.downloadFolder != null ? this.downloadFolder.hashCode() : 0);
        result = 31 * result + ((Boolean)this.tunnelingEnabled).hashCode();
        result = 31 * result + ((Integer)this.analyticsSessionType).hashCode();
        result = 31 * result + (this.userId != null ? this.userId.hashCode() : 0);

        result = 31 * result + (this.liveConfiguration != null ? this.liveConfiguration.hashCode() : 0);
        result = 31 * result + (this.networkConfiguration != null ? this.networkConfiguration.hashCode() : 0);
        result = 31 * result + (this.trickplayConfiguration != null ? this.trickplayConfiguration.hashCode() : 0);
        result = 31 * result + ((Boolean)this.trickplayEnabled).hashCode();
        result = 31 * result + ((Boolean)this.enableDashEventCallback).hashCode();
        result = 31 * result + (this.advertsData != null ? this.advertsData.hashCode() : 0);

        result = 31 * result + (this.configurationUrl != null ? this.configurationUrl.hashCode() : 0);
        result = 31 * result + (this.configurationId != null ? this.configurationId.hashCode() : 0);
        result = 31 * result + (this.contentUrl != null ? this.contentUrl.hashCode() : 0);
        // contentType is already an int, so it is added directly; Integer.hashCode would give the
        // same value.
        result = 31 * result + this.contentType;
        result = 31 * result + ((Boolean)this.startPlaying).hashCode();
        result = 31 * result + ((Boolean)this.live).hashCode();
        result = 31 * result + ((Boolean)this.threeSixty).hashCode();

        result = 31 * result + (this.preferredTextLanguage != null ? this.preferredTextLanguage.hashCode() : 0);
        result = 31 * result + (this.preferredAudioLanguage != null ? this.preferredAudioLanguage.hashCode() : 0);

        result = 31 * result + (this.subtitles != null ? this.subtitles.hashCode() : 0);

        // Metadata is hashed by its string form, matching how equals compares it.
        result = 31 * result + (this.metadata != null ? this.metadata.toString().hashCode() : 0);

        // Bundle has no value-based hashCode, so only the key sets are used. Configs whose headers
        // differ only in values hash alike and are told apart by equals.
        result = 31 * result + (this.contentHeaders != null ? this.contentHeaders.keySet().hashCode() : 0);
        result = 31 * result + (this.segmentHeaders != null ? this.segmentHeaders.keySet().hashCode() : 0);
        result = 31 * result + (this.contentQueryParams != null ? this.contentQueryParams.keySet().hashCode() : 0);
        result = 31 * result + (this.segmentQueryParams != null ? this.segmentQueryParams.keySet().hashCode() : 0);
        result = 31 * result + (this.drmConfiguration != null ? this.drmConfiguration.hashCode() : 0);

        result = 31 * result + ((Boolean)this.preservePlayerViewSurface).hashCode();
        result = 31 * result + ((Boolean)this.pushBlackScreenOnDispose).hashCode();
        result = 31 * result + ((Boolean)this.useStandaloneMediaClock).hashCode();

        result = 31 * result + (this.analyticsData != null ? this.analyticsData.hashCode() : 0);
        result = 31 * result + (this.audioAttributes != null ? this.audioAttributes.hashCode() : 0);

        return result;
    }

    /**
     * Two configs are equal when they are the same class and each field matches. References are
     * compared with Util.areEqual, which treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared instead of using instanceof; because the class is final, the two
        // give the same answer here.
        if (o == null || getClass() != o.getClass()) return false;

        PlayerConfig that = (PlayerConfig) o;

        if (this.positionToPlay != that.positionToPlay) return false;
        if (this.clippingStart != that.clippingStart) return false;
        if (this.clippingEnd != that.clippingEnd) return false;

        if (this.subtitleTrackGroupIdx != that.subtitleTrackGroupIdx) return false;
        if (this.subtitleTrackIdx != that.subtitleTrackIdx) return false;
        if (this.audioTrackGroupIdx != that.audioTrackGroupIdx) return false;
        if (this.audioTrackIdx != that.audioTrackIdx) return false;
        if (this.audioVolume != that.audioVolume) return false;
        if (this.videoTrackGroupIdx != that.videoTrackGroupIdx) return false;

        // Nested configurations rely on their own equals implementations.
        if (!Util.areEqual(this.abrConfiguration, that.abrConfiguration)) return false;

        if (!Util.areEqual(this.bufferConfiguration, that.bufferConfiguration)) return false;

        if (this.mergeVideoTracks != that.mergeVideoTracks) return false;
        if (this.workaroundEveryVideoFrameIsSyncFrame != that.workaroundEveryVideoFrameIsSyncFrame) return false;
        if (this.clipPeriods != that.clipPeriods) return false;
        if (this.videoCodecFilter != that.videoCodecFilter) return false;

        if (!Util.areEqual(this.videoSizeFilter, that.videoSizeFilter)) return false;

        if (!Util.areEqual(this.preferredCodecInfos, that.preferredCodecInfos)) return false;
        if (!Util.areEqual(this.downloadFolder, that.downloadFolder)) return false;
        if (this.tunnelingEnabled != that.tunnelingEnabled) return false;
        if (this.analyticsSessionType != that.analyticsSessionType) return false;
        if (!Util.areEqual(this.userId, that.userId)) return false;

        if (!Util.areEqual(this.liveConfiguration, that.liveConfiguration)) return false;
        if (!Util.areEqual(this.networkConfiguration, that.networkConfiguration)) return false;
        if (!Util.areEqual(this.trickplayConfiguration, that.trickplayConfiguration)) return false;
        if (this.trickplayEnabled != that.trickplayEnabled) return false;
        if (this.enableDashEventCallback != that.enableDashEventCallback) return false;
        if (!Util.areEqual(this.advertsData, that.advertsData)) return false;

        if (!Util.areEqual(this.configurationUrl, that.configurationUrl)) return false;
        if (!Util.areEqual(this.configurationId, that.configurationId)) return false;
        if (!Util.areEqual(this.contentUrl, that.contentUrl)) return false;
        if (this.contentType != that.contentType) return false;
        if (this.startPlaying != that.startPlaying) return false;
        if (this.live != that.live) return false;
        if (this.threeSixty != that.threeSixty) return false;

        if (!Util.areEqual(this.preferredTextLanguage, that.preferredTextLanguage)) return false;
        if (!Util.areEqual(this.preferredAudioLanguage, that.preferredAudioLanguage)) return false;

        if (!Util.areEqual(this.subtitles, that.subtitles)) return false;

        // Metadata is compared by its JSON text, so equality depends on the serialized form rather
        // than on parsed content.
        if (!Util.areEqual(this.metadata != null ? this.metadata.toString() : null, that.metadata != null ? that.metadata.toString() : null)) return false;

        // Header and query Bundles are compared through BundleUtil.bundlesEqual, since Bundle does
        // not override equals and would otherwise compare identity.
        if (!BundleUtil.bundlesEqual(this.contentHeaders, that.contentHeaders)) return false;
        if (!BundleUtil.bundlesEqual(this.segmentHeaders, that.segmentHeaders)) return false;
        if (!BundleUtil.bundlesEqual(this.contentQueryParams, that.contentQueryParams)) return false;
        if (!BundleUtil.bundlesEqual(this.segmentQueryParams, that.segmentQueryParams)) return false;
        if (!Util.areEqual(this.drmConfiguration, that.drmConfiguration)) return false;

        if (this.preservePlayerViewSurface != that.preservePlayerViewSurface) return false;
        if (this.pushBlackScreenOnDispose != that.pushBlackScreenOnDispose) return false;
        if (this.useStandaloneMediaClock != that.useStandaloneMediaClock) return false;

        if (!Util.areEqual(this.analyticsData, that.analyticsData)) return false;

        // The last field's comparison gives the result directly.
        return Util.areEqual(this.audioAttributes, that.audioAttributes);

    }

}
