/*
 * Builds a Google Cast load request from a Bundle of player parameters and sends it to the remote
 * media client of the current cast session. start reads the URL, content type, DRM settings,
 * language preferences, IMA ad tag, subtitle tracks, live flag, duration, caption style and start
 * position from the bundle. Settings that the Cast MediaInfo has no field for go into a JSON tree
 * built with the nested ReceiverConfigBuilder, and that tree is attached as the MediaInfo custom
 * data. The MediaInfo is then wrapped in a MediaLoadRequestData with autoplay on and loaded, which
 * needs a connected session and the main thread.
 */
package unnamed;

import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.TextTrackStyle;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.internal.Preconditions;

import android.os.Bundle;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts cast playback on the receiver device.
 */
public final class CastIntentHandler {
    /**
     * @param intent        Bundle that contains all parameters that are needed to start cast video
     * @param ctx           Cast context whose current session receives the load request
     * @param mediaMetadata not used; an empty metadata object is sent instead
     */
    public static void start(final Bundle intent, final CastContext ctx, final MediaMetadata mediaMetadata) {
        // Without a URL there is nothing to load, so the method logs and returns before building
        // anything; each later key is optional and is simply skipped when absent.
        final String url = intent.getString("INTENT_URL", null);
        if (url == null) {
            SubtitleLog.error("GoogleCastManager", "Url is null. Cannot start casting.");
            return;
        }

        // The URL becomes the content id, and every later setter mutates this one builder until
        // build is called once all settings are gathered.
        final MediaInfo.Builder b = new MediaInfo.Builder(url);

        // Root of the receiver JSON; addChild nests each child's JSONObject inside its parent by
        // reference, so entries written to a child later still appear in root.json.
        final ReceiverConfigBuilder root = new ReceiverConfigBuilder();

        // Set the content type for the player
        int inferContentType = intent.getInt("INTENT_CONTENT_TYPE", -1);
        // -1 means the caller gave no type, so it is inferred from the URL, and the inference can
        // also yield -1.
        if (inferContentType == -1) {
            inferContentType = PlayerConfig.inferContentType(url);
        }
        // Codes 0 to 3 map to the DASH, HLS, Smooth Streaming and MP4 MIME types; any other code,
        // such as 4, sets no content type, while -1 after inference falls back to video/mp4.
        if (inferContentType != -1) {
            if (inferContentType == 0) {
                b.setContentType("application/dash+xml");
            } else if (inferContentType == 1) {
                b.setContentType("application/x-mpegurl");
            } else if (inferContentType == 2) {
                b.setContentType("application/vnd.ms-sstr+xml");
            } else if (inferContentType == 3) {
                b.setContentType("video/mp4");
            }
        } else {
            b.setContentType("video/mp4");
        }

        // A DrmRequest is written under a "drmtoday" child and any other configuration under a
        // "drm" child; drmProtected turns true only when one of these branches accepts the
        // configuration.
        final DrmConfig drmConfiguration = intent.getParcelable("INTENT_DRM_CONFIGURATION");
        boolean drmProtected = false;
        if (drmConfiguration != null) {
            if (drmConfiguration instanceof DrmRequest) {
                SubtitleLog.debug("GoogleCastManager", "Detected DrmToday configuration");

                final DrmRequest dt = (DrmRequest) drmConfiguration;
                final ReceiverConfigBuilder drm = root.addChild("drmtoday");
                drm.addString("userId", dt.userId);
                drm.addString("sessionId", dt.sessionId);
                drm.addString("merchant", dt.merchant);
                // The environment is chosen by exact string equality against one fixed license
                // URL, so any other value, even that URL with a trailing slash, yields STAGING.
                drm.addString("environment", dt.licenseUrl.equals("https://lic.drmtoday.com") ? "PRODUCTION" : "STAGING");

                // addString already drops null values but not empty ones, so the isEmpty checks
                // keep empty ids and tokens out of the JSON.
                if (dt.assetId != null && !dt.assetId.isEmpty()) {
                    drm.addString("assetId", dt.assetId);
                }
                if (dt.variantId != null && !dt.variantId.isEmpty()) {
                    drm.addString("variantId", dt.variantId);
                }
                if (dt.authToken != null && !dt.authToken.isEmpty()) {
                    drm.addString("authToken", dt.authToken);
                }

                drmProtected = true;
            } else {
                SubtitleLog.debug("GoogleCastManager", "Detected non-DrmToday configuration");
                // non drmtoday config
                String drmDescriptor = null;
                // The descriptor is a key-system id used as the JSON key, with the license URL as
                // its value, e.g. {"drm":{"com.widevine.alpha":<licenseUrl>}}; any other scheme
                // logs a warning and leaves drmProtected false.
                switch (drmConfiguration.scheme) {
                    case Widevine: {
                        drmDescriptor = "com.widevine.alpha";
                        break;
                    }
                    case Playready: {
                        drmDescriptor = "com.microsoft.playready";
                        break;
                    }
                    default: {
                        SubtitleLog.warn("GoogleCastManager", "Cast only supports Widevine or Playready DRMs");
                        break;
                    }
                }
                if (drmDescriptor != null) {
                    root.addChild("drm").addString(drmDescriptor, drmConfiguration.licenseUrl);
                    drmProtected = true;
                }
            }
        }
        // Indicate whether DRM is used
        root.addBoolean("drmProtected", drmProtected);

        // Language preferences are copied only when present, so the receiver sees no key rather
        // than a null value.
        final String prefAudioLang = intent.getString("INTENT_PREFERRED_AUDIO_LANGUAGE", null);
        if (prefAudioLang != null) {
            root.addString("preferredAudioLanguage", prefAudioLang);
        }
        final String prefTextLang = intent.getString("INTENT_PREFERRED_TEXT_LANGUAGE", null);
        if (prefTextLang != null) {
            root.addString("preferredTextLanguage", prefTextLang);
        }

        // Advertising
        final Bundle advertsData = intent.getBundle("INTENT_ADVERTS_DATA");
        if (advertsData != null) {
            // Calling equalsIgnoreCase on the literal makes a missing provider name count as not
            // IMA instead of throwing; the ad child is created only when a tag URL is also
            // present.
            if ("IMA".equalsIgnoreCase(advertsData.getString("KEY_PROVIDER_NAME"))) {
                final String adTagUrl = advertsData.getString("KEY_TAG_URL");
                if (adTagUrl != null) {
                    // Receiver configuration for IMA ads
                    final ReceiverConfigBuilder clpp = root.addChild("chromecast").addChild("clpp_ima");
                    // The ad block lands two levels deep, giving
                    // {"chromecast":{"clpp_ima":{"id":"vid","adTagUrl":...}}}.
                    clpp.addString("id", "vid");
                    clpp.addString("adTagUrl", adTagUrl);
                }
            }
        }

        ArrayList<Bundle> subtitles = intent.getParcelableArrayList("INTENT_SUBTITLE_BUNDLE_ARRAYLIST");
        ArrayList<MediaTrack> tracks = new ArrayList<>();
        if (subtitles != null) {
            for (Bundle bundle : subtitles) {
                // track id from the track's position in the list, type 1 (text)
                MediaTrack.Builder mediaTrackBuilder = new MediaTrack.Builder(tracks.size(), 1);
                String name = bundle.getString("INTENT_SUBTITLE_NAME");
                mediaTrackBuilder.setName(name);
                String language = bundle.getString("INTENT_SUBTITLE_LANGUAGE");
                mediaTrackBuilder.setLanguage(language);
                String mime = bundle.getString("INTENT_SUBTITLE_MIME_TYPE");
                mediaTrackBuilder.setContentType(mime);
                String trackUrl = bundle.getString("INTENT_SUBTITLE_URL");
                mediaTrackBuilder.setContentId(trackUrl);

                MediaTrack mediaTrack = mediaTrackBuilder.build();
                tracks.add(mediaTrack);
            }
        }


        final JSONObject receiverConfig = root.json;
        SubtitleLog.info("GoogleCastManager", "Receiver config: " + receiverConfig.toString());
        // Type 0 is the Cast SDK's generic media type, and the caller's mediaMetadata argument is
        // never read.
        final MediaMetadata metadata = new MediaMetadata(0);

        // Stream type: 2 = live, 1 = not live, -1 = unknown
        int streamType = -1;
        // containsKey separates an absent flag from false, because getBoolean returns false for a
        // missing key; absent leaves the type at -1.
        if (intent.containsKey("INTENT_STREAM_LIVE")) {
            streamType = intent.getBoolean("INTENT_STREAM_LIVE")
                    ? 2
                    : 1;
        }
        // Stream duration, -1 if unknown
        long u = -1;
        if (intent.containsKey("INTENT_STREAM_DURATION")) {
            // Integer division drops the remainder, e.g. 90,500,000 becomes 90.
            u = intent.getLong("INTENT_STREAM_DURATION") / 1000000;
        }

        // Subtitle styles
        final CaptionStyle subtitleStyle = intent.getParcelable("INTENT_SUBTITLES_STYLE");
        if (subtitleStyle != null) {
            final TextTrackStyle ts = new TextTrackStyle();
            ts.setBackgroundColor(subtitleStyle.backgroundColor);
            ts.setEdgeColor(subtitleStyle.edgeColor);
            final int e2 = subtitleStyle.edgeType;
            // The accepted range 0 to 4 matches the TextTrackStyle edge-type constants; an
            // out-of-range value throws out of start before any request is sent.
            if (e2 < 0 || e2 > 4) {
                throw new IllegalArgumentException("invalid edgeType");
            }
            ts.setEdgeType(e2);
            ts.setFontScale(subtitleStyle.textScale);
            // Typeface styles 0 to 3 (normal, bold, italic, bold italic) match TextTrackStyle's
            // font-style constants in the same order, so the value passes through unchanged.
            final int fontStyle = subtitleStyle.typeface.getStyle();
            if (fontStyle < 0 || fontStyle > 3) {
                throw new IllegalArgumentException("invalid fontStyle");
            }
            ts.setFontStyle(fontStyle);
            ts.setForegroundColor(subtitleStyle.foregroundColor);
            ts.setWindowColor(subtitleStyle.windowColor);
            b.setTextTrackStyle(ts);
        }

        // Finalising Google Cast
        // streamType can only be -1, 1 or 2 at this point, so this check never fails here.
        if (streamType < -1 || streamType > 2) {
            throw new IllegalArgumentException("invalid stream type");
        }
        b.setStreamType(streamType);
        // Only -1 or a non-negative duration passes: a raw value of -5,000,000 gives -5 and
        // throws, while -1,500,000 gives -1 and is sent as unknown.
        if (u < 0L && u != -1L) {
            throw new IllegalArgumentException("Invalid stream duration");
        }
        b.setStreamDuration(u);
        b.setMetadata(metadata);
        b.setMediaTracks(tracks);
        // The whole receiver JSON, including DRM and ad settings, travels as MediaInfo custom data
        // for the receiver to read.
        b.setCustomData(receiverConfig);


        final MediaInfo mediaInfo = b.build();

        // A cast session must already be current, because the result is used without a null check.
        final CastSession castSession = ctx.getSessionManager().getCurrentCastSession();
        // A missing position gives 0, so playback starts from the beginning.
        final long startPosition = intent.getLong("INTENT_POSITION_TO_PLAY", 0);

        // Google Cast media start, provide options
        final RemoteMediaClient mi = castSession.getRemoteMediaClient();
        // The stored position is divided by 1000 with truncation, e.g. 95,700 becomes 95.
        final long startPositionScaled = startPosition / 1000;
        final MediaLoadOptions.Builder optionsBuilder = new MediaLoadOptions.Builder();
        optionsBuilder.setAutoplay(true);
        optionsBuilder.setPlayPosition(startPositionScaled);
        final MediaLoadOptions loadOptions = optionsBuilder.build();

        // The request copies each field from the load options; only autoplay and position were
        // set, so the other fields keep the options builder's defaults.
        final MediaLoadRequestData.Builder requestBuilder = new MediaLoadRequestData.Builder();
        requestBuilder.setMediaInfo(mediaInfo);
        requestBuilder.setAutoplay(loadOptions.getAutoplay());
        requestBuilder.setCurrentTime(loadOptions.getPlayPosition());
        final double playbackRate = loadOptions.getPlaybackRate();
        // The rate must lie between 0.5 and 2.0; here it is the options builder's default rate,
        // which is not set anywhere in this method.
        if (Double.compare(playbackRate, 2.0) > 0 || Double.compare(playbackRate, 0.5) < 0) {
            throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
        }
        requestBuilder.setPlaybackRate(playbackRate);
        requestBuilder.setActiveTrackIds(loadOptions.getActiveTrackIds());
        requestBuilder.setCustomData(loadOptions.getCustomData());
        requestBuilder.setCredentials(loadOptions.getCredentials());
        requestBuilder.setCredentialsType(loadOptions.getCredentialsType());
        final MediaLoadRequestData loadRequest = requestBuilder.build();

        // checkMainThread throws IllegalStateException off the main thread, and it runs only after
        // the whole request has been built.
        Preconditions.checkMainThread("Must be called from the main thread.");
        mi.load(loadRequest);
    }

    /**
     * A simple JSON based builder that creates key-value store that the receiver uses to configure
     * playback options.
     */
    static final class ReceiverConfigBuilder {
        /**
         * Package-visible because start reads root.json directly as the final custom data; a
         * parent holds this same object, not a copy.
         */
        JSONObject json = new JSONObject();
        private final ReceiverConfigBuilder parent;

        public ReceiverConfigBuilder() {
            this.parent = null;
        }

        private ReceiverConfigBuilder(ReceiverConfigBuilder parent) {
            this.parent = parent;
        }

        /**
         * A null name or value is silently skipped, and a JSONException is logged and swallowed so
         * that one bad entry does not stop the rest of the configuration; returns this for
         * chaining.
         */
        final ReceiverConfigBuilder addString(String name, String val) {
            if (name != null && val != null) {
                try {
                    this.json.put(name, val);
                } catch (JSONException e) {
                    SubtitleLog.error("GoogleCastManager", "Unable to add json value " + name + ": " + val);
                }
            }
            return this;
        }

        /**
         * A boolean can never be null, but a null name still makes put throw, and that
         * JSONException is logged rather than propagated.
         */
        final ReceiverConfigBuilder addBoolean(String name, boolean val) {
            try {
                this.json.put(name, val);
            } catch (JSONException e) {
                SubtitleLog.error("GoogleCastManager", "Unable to add json value " + name + ": " + val);
            }
            return this;
        }

        /**
         * The child's empty JSONObject is put into this one before it is filled, so later writes
         * to the returned child appear in the tree; reusing a name replaces the earlier child, and
         * if put fails the child is returned detached and its writes are lost.
         */
        final ReceiverConfigBuilder addChild(String name) {
            final ReceiverConfigBuilder child = new ReceiverConfigBuilder(this);
            try {
                this.json.put(name, child.json);
            } catch (JSONException ex) {
                SubtitleLog.error("GoogleCastManager", "Unable to add JSON child " + name);
            }
            return child;
        }
    }
}
