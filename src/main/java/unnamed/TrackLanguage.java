/*
 * Describes a track's language, name, label and identity, optionally backed by the Format it was
 * read from. Equality adds isDefault and five string fields to the base index check but leaves out
 * source, so tracks built from different Format objects can still be equal.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.Util;

import java.util.Locale;

public final class TrackLanguage extends BaseTrackInfo {
    public String name;
    public String label;
    public boolean isDefault;
    public final Format source;
    public String languageCode;
    public String codecs;
    public String trackId;

    /**
     * source stays null, so toString starts its lookup at name.
     */
    public TrackLanguage() {
        this.source = null;
    }

    /**
     * Copies the format's id, sample MIME type and language. Name and label stay null until assigned.
     */
    public TrackLanguage(Format format) {
        this.source = format;
        this.trackId = format.id;
        this.codecs = format.sampleMimeType;
        this.languageCode = format.language;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final int hashCode() {
        int hashCode = (((super.hashCode() * 31) + Boolean.valueOf(this.isDefault).hashCode()) * 31) + (this.languageCode != null ? this.languageCode.hashCode() : 0);
        return (31 * ((31 * ((31 * ((31 * hashCode) + (this.codecs != null ? this.codecs.hashCode() : 0))) + (this.name != null ? this.name.hashCode() : 0))) + (this.trackId != null ? this.trackId.hashCode() : 0))) + (this.label != null ? this.label.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        // super.equals has already matched the exact class, so this cast holds.
        if (!super.equals(other)) {
            return false;
        }
        TrackLanguage trackLanguage = (TrackLanguage) other;
        return this.isDefault == trackLanguage.isDefault && Util.areEqual(this.languageCode, trackLanguage.languageCode) && Util.areEqual(this.codecs, trackLanguage.codecs) && Util.areEqual(this.name, trackLanguage.name) && Util.areEqual(this.trackId, trackLanguage.trackId) && Util.areEqual(this.label, trackLanguage.label);
    }

    @Override
    public final String toString() {
        String displayName;
        // Display name precedence is: a non-empty Format label, then a non-empty name, then the
        // language code shown as a language name in displayLocale or the default locale, then
        // "Unknown".
        if (this.source != null && this.source.label != null && !this.source.label.isEmpty()) {
            return this.source.label;
        }
        if (this.name != null && !this.name.isEmpty()) {
            return this.name;
        }
        // The label field is not used here; getLabel returns it separately.
        if (this.languageCode != null) {
            Locale parseLocale = LocaleUtil.parseLocale(this.languageCode);
            if (displayLocale == null) {
                displayName = parseLocale.getDisplayLanguage();
            } else {
                displayName = parseLocale.getDisplayLanguage(displayLocale);
            }
            return displayName;
        }
        return "Unknown";
    }
}
