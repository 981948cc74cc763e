/*
 * Describes one audio track built from an ExoPlayer Format, using its mime value to tell DTS audio
 * from other audio. toString chooses a display text from label, display name, language or codec
 * name. equals and hashCode extend the base class with the public fields.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Util;

import java.util.Locale;

public final class MediaTrack2 extends BaseTrackInfo {

    public final int bitrate;
    public float aspectRatio = -1.0F;
    public String mimeType;
    public long duration = -1L;
    public int channels = -1;
    public String language;
    public String displayName;
    public String trackId;
    private String label;
    public String codecs;

    private MediaTrack2(int bitrate) {
        this.bitrate = bitrate;
    }

    public MediaTrack2(long durationUs, Format format) {
        this(format.bitrate);
        this.label = format.label;
        // Any negative duration is stored as -1.
        this.duration = durationUs < 0L ? -1L : durationUs;
        this.aspectRatio = format.pixelWidthHeightRatio;
        this.mimeType = format.codecs;
        this.language = format.language;
        this.channels = format.channelCount;
        codecs = format.sampleMimeType;
        trackId = format.id;
    }

    public final RendererProvider2.TrackType getTrackType() {
        // Values with no mapping normalize to "audio/x-unknown" and so fall through to plain
        // Audio.
        String mime = normalizeMimeType(this.mimeType);
        // DTS variants get their own track type
        if ("audio/vnd.dts".equalsIgnoreCase(mime) ||
                "audio/vnd.dts.hd".equalsIgnoreCase(mime) ||
                "audio/vnd.dts.hd;profile=lbr".equalsIgnoreCase(mime) ||
                "audio/dts".equalsIgnoreCase(mime)) {
            return RendererProvider2.TrackType.DtsAudio;
        }
        return RendererProvider2.TrackType.Audio;
    }

    public static String normalizeMimeType(String mime) {
        // Looks the value up in CodecUtil.mimeTypes; a missing or empty mapping gives
        // "audio/x-unknown", so this never returns null or empty.
        String normalized = CodecUtil.mimeTypes.get(mime);
        if (normalized == null || normalized.isEmpty()) {
            return "audio/x-unknown";
        }
        return normalized;
    }

    @Override
    public final int hashCode() {
        // label and duration stay out of the hash; duration is still compared in equals, which
        // keeps equal objects hashing alike.
        int hashCode = ((((((((((super.hashCode() * 31) + Integer.valueOf(bitrate).hashCode()) * 31) + Float.valueOf(aspectRatio).hashCode()) * 31) + Integer.valueOf(channels).hashCode()) * 31) + Integer.valueOf(channels).hashCode()) * 31) + (mimeType != null ? mimeType.hashCode() : 0)) * 31;
        int hashCode2 = language != null ? language.hashCode() : 0;
        hashCode2 = ((hashCode2 + hashCode) * 31) + (codecs != null ? codecs.hashCode() : 0);
        return ((((hashCode2 * 31) + (displayName != null ? displayName.hashCode() : 0)) * 31) + (trackId != null ? trackId.hashCode() : 0));
    }

    @Override
    public final boolean equals(Object other) {
        if (!super.equals(other)) {
            return false;
        }
        // The cast throws ClassCastException if super.equals ever accepts an object of another
        // class.
        MediaTrack2 otherTrack = (MediaTrack2) other;
        // label is not compared, so tracks that differ only in label are equal.
        if (bitrate != otherTrack.bitrate ||
                aspectRatio != otherTrack.aspectRatio ||
                channels != otherTrack.channels ||
                duration != otherTrack.duration ||
                !Util.areEqual( mimeType, otherTrack.mimeType) ||
                !Util.areEqual( language, otherTrack.language) ||
                !Util.areEqual( codecs, otherTrack.codecs) ||
                !Util.areEqual( displayName, ((MediaTrack2) other).displayName)
                || !Util.areEqual( trackId, otherTrack.trackId)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        String text = null;
        // The first non-empty of label and displayName wins. Otherwise the language name is shown
        // in displayLocale when set, else in the default locale, and the codec name is used only
        // when language is null.
        if (label != null && !label.isEmpty()) {
            text = label;
        }
        else if (displayName != null && !displayName.isEmpty()) {
            text = displayName;
        }
        else if (language != null) {
            Locale locale = LocaleUtil.parseLocale(language);

            if (displayLocale == null) {
                text = locale.getDisplayLanguage();
            }
            else {
                text = locale.getDisplayLanguage(displayLocale);
            }
        }
        else {
            text = CodecUtil.getCodecName(mimeType);
        }
        // Only null falls back to "Default"; an empty language name is returned as it is.
        if (text == null) {
            return "Default";
        }
        return text;
    }
}
