/*
 * Describes an externally supplied subtitle or thumbnail track: its URL, an optional label, and
 * timing or language data depending on its type. Each builder collects values through chained
 * setters or public fields, and build() passes them to the validating constructor, which fills
 * fields the other type does not use with -1 or null. Instances move across a Parcel, and equality
 * and hashing cover all nine fields.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import android.os.Parcel;
import android.os.Parcelable;

public class SideloadedTrack implements Parcelable {
    public static final Parcelable.Creator<SideloadedTrack> CREATOR = new Parcelable.Creator() {
        @Override
        public final SideloadedTrack[] newArray(int i) {
            return new SideloadedTrack[i];
        }

        @Override
        public final SideloadedTrack createFromParcel(Parcel parcel) {
            return new SideloadedTrack(parcel);
        }
    };
    public final TrackType type;
    public final String url;
    public final String label;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long durationUs;
    public final String groupId;
    public final String language;
    public final String mimeType;

    /**
     * Produces SUBTITLE tracks. language has no setter and is assigned directly, and the three
     * time fields are always -1.
     */
    public static final class SubtitleTrackBuilder extends TrackBuilder<SubtitleTrackBuilder> {
        public String language;
        private String groupId;
        public String mimeType;

        public SubtitleTrackBuilder() {
            super((byte) 0);
        }

        public final SubtitleTrackBuilder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public final SubtitleTrackBuilder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        @Override
        protected final SideloadedTrack create() {
            // Argument order must follow the constructor: the last three are language, MIME type
            // and group id.
            return new SideloadedTrack(TrackType.SUBTITLE, url, label, -1L, -1L, -1L, language, mimeType, groupId);
        }
    }

    /**
     * Produces THUMBNAIL tracks. startTimeUs and endTimeUs have no setters and stay 0 unless
     * assigned directly; durationUs also stays 0 until setDurationUs is called.
     */
    public static final class ThumbnailTrackBuilder extends TrackBuilder<ThumbnailTrackBuilder> {
        private long durationUs;
        public long endTimeUs;
        public long startTimeUs;

        public ThumbnailTrackBuilder() {
            super((byte) 0);
        }

        public final ThumbnailTrackBuilder setDurationUs(long durationUs) {
            this.durationUs = durationUs;
            return this;
        }

        @Override
        protected final SideloadedTrack create() {
            // Language, MIME type and group id are always null for thumbnails.
            return new SideloadedTrack(TrackType.THUMBNAIL, url, label, startTimeUs, endTimeUs, durationUs, null, null, null);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only type and url are required: a null in either throws IllegalArgumentException, so build()
     * fails the same way when setUrl was never called. Every other argument is stored as given,
     * including null and -1.
     */
    public SideloadedTrack(TrackType trackType, String str, String str2, long j, long j2, long j3, String str3, String str4, String str5) {
        if (trackType == null) {
            throw new IllegalArgumentException("Track type can't be null");
        } else if (str == null) {
            throw new IllegalArgumentException("Url can't be null");
        } else {
            this.type = trackType;
            this.url = str;
            this.label = str2;
            this.startTimeUs = j;
            this.endTimeUs = j2;
            this.durationUs = j3;
            this.language = str3;
            this.mimeType = str4;
            this.groupId = str5;
        }
    }

    /**
     * Reads values in the order writeToParcel writes them, and does not repeat the public
     * constructor's null checks.
     */
    protected SideloadedTrack(Parcel parcel) {
        this.type = (TrackType) parcel.readSerializable();
        this.url = parcel.readString();
        this.label = parcel.readString();
        this.startTimeUs = parcel.readLong();
        this.endTimeUs = parcel.readLong();
        this.durationUs = parcel.readLong();
        this.language = parcel.readString();
        this.mimeType = parcel.readString();
        this.groupId = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The enum goes through Java serialization, and the reading side mirrors this with
        // readSerializable.
        parcel.writeSerializable(this.type);
        parcel.writeString(this.url);
        parcel.writeString(this.label);
        parcel.writeLong(this.startTimeUs);
        parcel.writeLong(this.endTimeUs);
        parcel.writeLong(this.durationUs);
        parcel.writeString(this.language);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.groupId);
    }

    @Override
    public int hashCode() {
        // Hashes the type by its ordinal, so reordering the TrackType constants changes hash
        // values.
        int hashCode = (((((((((Integer.valueOf(this.type.ordinal()).hashCode() * 31) + (this.url != null ? this.url.hashCode() : 0)) * 31) + (this.label != null ? this.label.hashCode() : 0)) * 31) + Long.valueOf(this.startTimeUs).hashCode()) * 31) + Long.valueOf(this.endTimeUs).hashCode()) * 31) + Long.valueOf(this.durationUs).hashCode();
        return (31 * ((31 * ((31 * hashCode) + (this.language != null ? this.language.hashCode() : 0))) + (this.mimeType != null ? this.mimeType.hashCode() : 0))) + (this.groupId != null ? this.groupId.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SideloadedTrack otherTrack = (SideloadedTrack) obj;
        // Compares every field. Strings go through Util.areEqual, so two nulls match.
        return this.type == otherTrack.type && Util.areEqual(this.url, otherTrack.url) && Util.areEqual(this.label, otherTrack.label) && this.startTimeUs == otherTrack.startTimeUs && this.endTimeUs == otherTrack.endTimeUs && this.durationUs == otherTrack.durationUs && Util.areEqual(this.language, otherTrack.language) && Util.areEqual(this.mimeType, otherTrack.mimeType) && Util.areEqual(this.groupId, otherTrack.groupId);
    }

    public enum TrackType {
        SUBTITLE,
        THUMBNAIL
    }

    /**
     * T is the concrete builder type, which lets the setters return it for chaining.
     */
    public static abstract class TrackBuilder<T extends TrackBuilder> {
        protected String label;
        protected String url;

        /**
         * Used by both builders; the byte argument is ignored and the call delegates to the
         * private no-argument constructor.
         */
        TrackBuilder(byte b) {
            this();
        }

        public final T setUrl(String url) {
            this.url = url;
            // Only the known builder types are handed back for chaining
            if ((this instanceof SubtitleTrackBuilder) || (this instanceof ThumbnailTrackBuilder)) {
                return (T) this;
            }
            return null;
        }

        public final T setLabel(String label) {
            this.label = label;
            return (T) this;
        }

        /**
         * Delegates to the subclass's create(), which reads whatever has been set so far, so one
         * builder can be built more than once.
         */
        public final SideloadedTrack build() {
            return create();
        }

        protected abstract SideloadedTrack create();

        private TrackBuilder() {
        }
    }
}
