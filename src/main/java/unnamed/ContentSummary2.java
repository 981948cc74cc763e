/*
 * A Parcelable carrying four fields of a content item: id, title, type name and artwork URL.
 * writeToParcel and ContentSummaryCreator write and read these fields in the same order.
 * ContentSummaryFactory.fromContent builds one from a ContentNetworkModel, replacing a null title
 * or artwork with "" so the constructor's non-null checks pass.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.ContentNetworkModel;
import kotlin.jvm.internal.Intrinsics;

public final class ContentSummary2 implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ContentSummaryCreator();
    public static final ContentSummaryFactory Companion = new ContentSummaryFactory((byte) 0);
    public final long id;
    public final String title;
    public final String type;
    public final String artworkUrl;

    /**
     * title, type and artworkUrl must be non-null; each check throws otherwise.
     */
    public ContentSummary2(long id, String title, String type, String artworkUrl) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(artworkUrl, "artworkImageUrl");
        this.id = id;
        this.title = title;
        this.type = type;
        this.artworkUrl = artworkUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The write order must match the argument order in createFromParcel.
        parcel.writeLong(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.type);
        parcel.writeString(this.artworkUrl);
    }

    public static final class ContentSummaryCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the reads consume id, title, type and
            // artwork in the order they were written.
            return new ContentSummary2(in.readLong(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new ContentSummary2[size];
        }
    }

    public static final class ContentSummaryFactory {
        private ContentSummaryFactory() {
        }

        public ContentSummaryFactory(byte unused) {
            this();
        }

        public static ContentSummary2 fromContent(ContentNetworkModel contentNetworkModel) {
            Intrinsics.checkParameterIsNotNull(contentNetworkModel, "contentNetworkModel");
            long id = NumberUtils.orZero(contentNetworkModel.contentId);
            String title = contentNetworkModel.title;
            if (title == null) {
                title = "";
            }
            // The type comes from the content type's typeName rather than from a raw response
            // field.
            String type = contentNetworkModel.getContentType().typeName;
            String artwork = contentNetworkModel.artwork;
            if (artwork == null) {
                artwork = "";
            }
            return new ContentSummary2(id, title, type, artwork);
        }
    }
}
