/*
 * Parcelable holder for a review screen's state: rating counts, the list of reviews and the user's
 * own review, any of which may be null. writeToParcel writes each field behind an int flag (1
 * present, 0 absent) and adds the list's size before its items. Creator reads them back in the
 * same order, so both sides must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewSnapshot extends BaseViewState {
    /**
     * Android looks up CREATOR by name when unparceling, so this field must stay public and
     * static.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    RatingCounts ratingCounts;
    ArrayList<ReviewSummary> reviews;
    ReviewSummary userReview;

    public ReviewSnapshot() {
        this(null, null, null, 7);
    }

    // The arguments are ignored; every field starts as null.
    public ReviewSnapshot(RatingCounts ratingCounts, ArrayList arrayList, ReviewSummary reviewSummary, int mask) {
        this(null, null, null);
    }

    public ReviewSnapshot(RatingCounts ratingCounts, ArrayList<ReviewSummary> arrayList, ReviewSummary reviewSummary) {
        this.ratingCounts = ratingCounts;
        this.reviews = arrayList;
        this.userReview = reviewSummary;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Parcelable parcelable = this.ratingCounts;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Example: a list of two reviews writes 1, then 2, then each review's data. An empty list
        // writes 1 and 0, which reads back as an empty list, not null.
        Collection<ReviewSummary> collection = this.reviews;
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            for (ReviewSummary reviewSummary : collection) {
                reviewSummary.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcelable = this.userReview;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            int hasRatingCounts = in.readInt();
            // noReview is always null; it is the value used when the flag shows no user review was
            // written.
            ReviewSummary noReview = null;
            RatingCounts ratingCounts = hasRatingCounts != 0 ? (RatingCounts) RatingCounts.CREATOR.createFromParcel(in) : null;
            ArrayList<ReviewSummary> list;
            if (in.readInt() != 0) {
                int size = in.readInt();
                list = new ArrayList<>(size);
                // Counts down from the stored size, reading one ReviewSummary per step; a size of
                // 0 skips the loop.
                for (; size != 0; size--) {
                    list.add((ReviewSummary) ReviewSummary.CREATOR.createFromParcel(in));
                }
            } else {
                list = null;
            }
            ReviewSummary userReview = in.readInt() != 0 ? (ReviewSummary) ReviewSummary.CREATOR.createFromParcel(in) : noReview;
            return new ReviewSnapshot(ratingCounts, list, userReview);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ReviewSnapshot[i];
        }
    }
}
