/*
 * Holds the album screen's follow flag, related content, review data and pending order and
 * wishlist ids, and writes and reads them through an Android Parcel. writeToParcel and
 * ParcelCreator.createFromParcel must keep the same field order: follow flag, related list, rating
 * counts, reviews, user review, order id, wishlist id. Each nullable field is preceded by an int
 * that is 1 when present and 0 when null, and each list also by its size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumDetailsState extends BaseViewState {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    boolean isFollowing;
    ArrayList<ContentSummary2> relatedContent;
    RatingCounts reviewSummary;
    ArrayList<ReviewSummary> reviews;
    ReviewSummary userReview;
    Long pendingOrderId;
    Long pendingWishlistId;

    /**
     * Ignores every argument, including the trailing int, and builds the empty state: false and
     * six nulls.
     */
    public AlbumDetailsState(boolean z, ArrayList relatedContent, RatingCounts reviewSummary,
            ArrayList reviews, ReviewSummary reviewSummary2, Long pendingOrderId,
            Long pendingWishlistId, int i) {
        this(false, null, null, null, null, null, null);
    }

    public AlbumDetailsState(boolean z, ArrayList<ContentSummary2> relatedContent, RatingCounts reviewSummary,
            ArrayList<ReviewSummary> reviews, ReviewSummary reviewSummary2, Long pendingOrderId,
            Long pendingWishlistId) {
        this.isFollowing = z;
        this.relatedContent = relatedContent;
        this.reviewSummary = reviewSummary;
        this.reviews = reviews;
        this.userReview = reviewSummary2;
        this.pendingOrderId = pendingOrderId;
        this.pendingWishlistId = pendingWishlistId;
    }

    /**
     * Produces the same empty state the presenter's createViewState builds.
     */
    public AlbumDetailsState() {
        this(false, null, null, null, null, null, null, 127);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The boolean goes out as an int, 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(this.isFollowing ? 1 : 0);
        ArrayList relatedContent = this.relatedContent;
        if (relatedContent != null) {
            // Example: a two-item list writes 1, then 2, then the two items; a null list writes
            // only 0.
            parcel.writeInt(1);
            parcel.writeInt(relatedContent.size());
            Iterator it = relatedContent.iterator();
            while (it.hasNext()) {
                ((ContentSummary2) it.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        RatingCounts reviewSummary = this.reviewSummary;
        if (reviewSummary != null) {
            parcel.writeInt(1);
            reviewSummary.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        ArrayList reviews = this.reviews;
        if (reviews != null) {
            parcel.writeInt(1);
            parcel.writeInt(reviews.size());
            Iterator it2 = reviews.iterator();
            while (it2.hasNext()) {
                ((ReviewSummary) it2.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        ReviewSummary userReview = this.userReview;
        if (userReview != null) {
            parcel.writeInt(1);
            userReview.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Long pendingOrderId = this.pendingOrderId;
        if (pendingOrderId != null) {
            parcel.writeInt(1);
            // The Long is unboxed here, which is reached only after the null check.
            parcel.writeLong(pendingOrderId);
        } else {
            parcel.writeInt(0);
        }
        Long pendingWishlistId = this.pendingWishlistId;
        if (pendingWishlistId != null) {
            parcel.writeInt(1);
            parcel.writeLong(pendingWishlistId);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            boolean z = in.readInt() != 0;
            ArrayList<ContentSummary2> contentSummaryList2 = null;
            if (in.readInt() != 0) {
                int count = in.readInt();
                contentSummaryList2 = new ArrayList<>(count);
                // Counts down so it reads exactly as many items as were written; the list capacity
                // is set to that same count.
                while (count != 0) {
                    contentSummaryList2.add((ContentSummary2) ContentSummary2.CREATOR.createFromParcel(in));
                    count--;
                }
            }
            RatingCounts reviewRatingCountsSummary = in.readInt() != 0 ? (RatingCounts) RatingCounts.CREATOR.createFromParcel(in) : null;
            ArrayList<ReviewSummary> arrayList = null;
            if (in.readInt() != 0) {
                int count2 = in.readInt();
                arrayList = new ArrayList<>(count2);
                while (count2 != 0) {
                    arrayList.add((ReviewSummary) ReviewSummary.CREATOR.createFromParcel(in));
                    count2--;
                }
            }
            ReviewSummary userReviewSummary = in.readInt() != 0 ? (ReviewSummary) ReviewSummary.CREATOR.createFromParcel(in) : null;
            Long valueOf = in.readInt() != 0 ? Long.valueOf(in.readLong()) : null;
            // The wishlist id is read inside the argument list. Java evaluates arguments left to
            // right, so it is read after the order id, matching the write order.
            return new AlbumDetailsState(z, contentSummaryList2, reviewRatingCountsSummary, arrayList, userReviewSummary, valueOf, in.readInt() != 0 ? Long.valueOf(in.readLong()) : null);
        }

        @Override
        public final Object[] newArray(int i) {
            return new AlbumDetailsState[i];
        }
    }
}
