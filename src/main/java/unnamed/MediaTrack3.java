package unnamed;

import com.google.android.exoplayer2.util.Util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable description of a subtitle or thumbnail track. Type and url are always non-null; every
 * other field may be null or -1.
 */
public class MediaTrack3 implements Parcelable {
    public static final Parcelable.Creator<MediaTrack3> CREATOR = new Parcelable.Creator() {
        @Override
        public final MediaTrack3[] newArray(int i) {
            return new MediaTrack3[i];
        }

        @Override
        public final MediaTrack3 createFromParcel(Parcel parcel) {
            return new MediaTrack3(parcel);
        }
    };
    public final TrackType type;
    public final String url2;
    public final String label2;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long durationUs;
    public final String groupId;
    public final String language;
    public final String mimeType;

    /**
     * Builds a SUBTITLE track. The timing fields are fixed at -1.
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
        protected final MediaTrack3 create() {
            // The constructor takes language, mimeType, groupId in that order, which differs from
            // the field declaration order. The three -1 values stand for start, end and duration.
            return new MediaTrack3(TrackType.SUBTITLE, url, label, -1L, -1L, -1L, language, mimeType, groupId);
        }
    }

    /**
     * Builds a THUMBNAIL track. Language, mime type and group id are always null.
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
        protected final MediaTrack3 create() {
            return new MediaTrack3(TrackType.THUMBNAIL, url, label, startTimeUs, endTimeUs, durationUs, null, null, null);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Throws IllegalArgumentException when trackType or the url (str) is null. Build calls this,
     * so a builder without setUrl fails here.
     */
    public MediaTrack3(TrackType trackType, String str, String str2, long j, long j2, long j3, String str3, String str4, String str5) {
        if (trackType == null) {
            throw new IllegalArgumentException("Track type can't be null");
        } else if (str == null) {
            throw new IllegalArgumentException("Url can't be null");
        } else {
            this.type = trackType;
            this.url2 = str;
            this.label2 = str2;
            this.startTimeUs = j;
            this.endTimeUs = j2;
            this.durationUs = j3;
            this.language = str3;
            this.mimeType = str4;
            this.groupId = str5;
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so the two methods must change
     * together.
     */
    protected MediaTrack3(Parcel parcel) {
        this.type = (TrackType) parcel.readSerializable();
        this.url2 = parcel.readString();
        this.label2 = parcel.readString();
        this.startTimeUs = parcel.readLong();
        this.endTimeUs = parcel.readLong();
        this.durationUs = parcel.readLong();
        this.language = parcel.readString();
        this.mimeType = parcel.readString();
        this.groupId = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(this.type);
        parcel.writeString(this.url2);
        parcel.writeString(this.label2);
        parcel.writeLong(this.startTimeUs);
        parcel.writeLong(this.endTimeUs);
        parcel.writeLong(this.durationUs);
        parcel.writeString(this.language);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.groupId);
    }

    @Override
    public int hashCode() {
        // Uses type.ordinal(), so reordering the TrackType constants changes every hash value.
        int hashCode = (((((((((Integer.valueOf(this.type.ordinal()).hashCode() * 31) + (this.url2 != null ? this.url2.hashCode() : 0)) * 31) + (this.label2 != null ? this.label2.hashCode() : 0)) * 31) + Long.valueOf(this.startTimeUs).hashCode()) * 31) + Long.valueOf(this.endTimeUs).hashCode()) * 31) + Long.valueOf(this.durationUs).hashCode();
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
        MediaTrack3 mediaTrack3 = (MediaTrack3) obj;
        // Compares the same nine fields that hashCode mixes. Keep the two in step.
        return this.type == mediaTrack3.type && Util.areEqual(this.url2, mediaTrack3.url2) && Util.areEqual(this.label2, mediaTrack3.label2) && this.startTimeUs == mediaTrack3.startTimeUs && this.endTimeUs == mediaTrack3.endTimeUs && this.durationUs == mediaTrack3.durationUs && Util.areEqual(this.language, mediaTrack3.language) && Util.areEqual(this.mimeType, mediaTrack3.mimeType) && Util.areEqual(this.groupId, mediaTrack3.groupId);
    }

    public enum TrackType {
        SUBTITLE,
        THUMBNAIL
    }

    /**
     * T is the concrete builder, so setters chain without casts at the call site.
     */
    public static abstract class TrackBuilder<T extends TrackBuilder> {
        protected String label;
        protected String url;

        /**
         * The only non-private constructor is package-private, so subclasses must live in this
         * package. The byte argument is ignored.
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
         * Each call creates a new track from the builder's current fields.
         */
        public final MediaTrack3 build() {
            return create();
        }

        protected abstract MediaTrack3 create();

        private TrackBuilder() {
        }
    }
}
