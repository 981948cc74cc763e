/*
 * A Parcelable review holding an id, an author name, a title, a body text, a rating and a date
 * string. writeToParcel and ReviewSummaryCreator move these six fields in one fixed order.
 * ReviewSummaryFactory.fromReview maps a ReviewNetworkModel into it, choosing the author name,
 * defaulting missing strings to "", and passing the date through DateUtilsKt.formatReviewDate.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.common.ReviewNetworkModel;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewSummary implements Parcelable {
    public static final ReviewSummaryFactory Companion = new ReviewSummaryFactory((byte) 0);
    public static final Parcelable.Creator CREATOR = new ReviewSummaryCreator();
    public final long id;
    public final String name;
    public final String title;
    public final String description;
    public final int rating;
    /**
     * fromReview stores the formatted result, not the raw updatedAt value.
     */
    public final String date;

    public ReviewSummary(long id, String name, String title, String description, int rating, String date) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(date, "date");
        this.id = id;
        this.name = name;
        this.title = title;
        this.description = description;
        this.rating = rating;
        this.date = date;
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
        parcel.writeString(this.name);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeInt(this.rating);
        parcel.writeString(this.date);
    }

    public static final class ReviewSummaryCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Left-to-right argument evaluation makes these reads follow the write order: long,
            // three strings, int, string.
            return new ReviewSummary(in.readLong(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new ReviewSummary[size];
        }
    }

    public static final class ReviewSummaryFactory {
        private ReviewSummaryFactory() {
        }

        public ReviewSummaryFactory(byte unused) {
            this();
        }

        public static ReviewSummary fromReview(ReviewNetworkModel reviewNetworkModel) {
            Intrinsics.checkParameterIsNotNull(reviewNetworkModel, "reviewNetworkModel");
            long id = NumberUtils.orZero(reviewNetworkModel.id);
            // The handle wins over the author. For example, a null handle with author "Sam" gives
            // "Sam", and both null give "".
            String authorName = reviewNetworkModel.handle;
            if (authorName == null)
                authorName = reviewNetworkModel.author;
            if (authorName == null)
                authorName = "";
            String title = reviewNetworkModel.title;
            if (title == null)
                title = "";
            String summary = reviewNetworkModel.description;
            if (summary == null)
                summary = "";
            // The score goes through NumberUtils.orZero before becoming the rating.
            int rating = NumberUtils.orZero(reviewNetworkModel.score);
            String date = reviewNetworkModel.updatedAt;
            if (date == null)
                date = "";
            // The date is formatted only after any null has been replaced with "", so
            // formatReviewDate always receives a non-null string.
            return new ReviewSummary(id, authorName, title, summary, rating, DateUtilsKt.formatReviewDate(date));
        }
    }
}
