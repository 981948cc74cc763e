/*
 * Holds the series details screen state and writes it to and reads it from an Android Parcel.
 * writeToParcel and createFromParcel share one fixed field order. Each nullable field is preceded
 * by an int flag (1 present, 0 absent), and each list writes its size and then its items. A field
 * added or moved must change both sides the same way, or later values are read from the wrong
 * position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SeriesDetailsState extends BaseViewState {
    SeasonDetails season;
    boolean following;
    ArrayList<ContentSummary2> relatedContents;
    RatingCounts reviewSummary;
    ArrayList<ReviewSummary> userReviews;
    ReviewSummary userReview;
    /**
     * Holds either a season id or an episode id; the order response compares it with the current
     * season id to tell which.
     */
    Long pendingOrderId;
    /**
     * Follows the same season-or-episode rule as pendingOrderId, for the wishlist response.
     */
    Long pendingWishlistId;

    public SeriesDetailsState() {}

    /**
     * Used by the creator to rebuild a state from parcel values.
     */
    public SeriesDetailsState(SeasonDetails seasonDetails, boolean isFollowing, ArrayList<ContentSummary2> related, RatingCounts reviewSummary, ArrayList<ReviewSummary> userReviews, ReviewSummary userReview, Long pendingOrderId, Long pendingWishListId) {
        season = seasonDetails;
        following = isFollowing;
        relatedContents = related;
        this.reviewSummary = reviewSummary;
        this.userReviews = userReviews;
        this.userReview = userReview;
        this.pendingOrderId = pendingOrderId;
        pendingWishlistId = pendingWishListId;

    }

    @Override
    public final int describeContents() {
        // Zero, since no field needs special parcel handling such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        if (season != null) {
            parcel.writeInt(1);
            season.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        // The boolean is written as an int 0 or 1, matching the readInt test in the creator.
        parcel.writeInt(((following ? (byte) 1 : (byte) 0)));
        if (relatedContents != null) {
            parcel.writeInt(1);
            // The size comes before the items so the reader knows how many to read. Two related
            // items write 1, then 2, then both items.
            parcel.writeInt(relatedContents.size());

            for (ContentSummary2 content : relatedContents)
                content.writeToParcel(parcel, 0);

        } else {
            parcel.writeInt(0);
        }

        if (reviewSummary != null) {
            parcel.writeInt(1);
            reviewSummary.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        if (userReviews != null) {
            parcel.writeInt(1);
            parcel.writeInt(userReviews.size());

            for (ReviewSummary content : userReviews)
                content.writeToParcel(parcel, 0);

        } else {
            parcel.writeInt(0);
        }

        if (userReview != null) {
            parcel.writeInt(1);
            userReview.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Pending ids are boxed Longs, so the flag, not the value, tells null apart from 0.
        if (pendingOrderId != null) {
            parcel.writeInt(1);
            parcel.writeLong((pendingOrderId));
        } else {
            parcel.writeInt(0);
        }
        if (pendingWishlistId != null) {
            parcel.writeInt(1);
            parcel.writeLong((pendingWishlistId));
        } else {
            parcel.writeInt(0);
        }

    }

    /**
     * Android looks up this static CREATOR field to rebuild the state from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new SeriesDetailsStateCreator();

    public static final class SeriesDetailsStateCreator implements Parcelable.Creator {
        @Override
        public final SeriesDetailsState createFromParcel(Parcel in) {
            SeasonDetails details = null;
            // Any non-zero flag counts as present, mirroring the 1 written for a non-null field.
            if (in.readInt() != 0)
                details = (SeasonDetails) SeasonDetails.CREATOR.createFromParcel(in);

            boolean following = (0 != (in.readInt()));

            ArrayList<ContentSummary2> related = null;
            if (0 != (in.readInt())) {
                int length = in.readInt();

                related = new ArrayList(length);
                // Counts down from the stored size, reading one item per pass. A size of 0 gives
                // an empty list, not null.
                for (; length != 0; length--) {
                    related.add((ContentSummary2) ContentSummary2.CREATOR.createFromParcel(in));
                }
            }

            RatingCounts reviewSummary = null;
            if (in.readInt() != 0)
                reviewSummary = (RatingCounts) RatingCounts.CREATOR.createFromParcel(in);

            ArrayList<ReviewSummary> userReviews = null;
            if (0 != (in.readInt())) {

                int length = in.readInt();

                userReviews = new ArrayList(length);
                for (; length != 0; length--) {
                    userReviews.add((ReviewSummary) ReviewSummary.CREATOR.createFromParcel(in));
                }
            }

            ReviewSummary userReview = null;

            if (0 != (in.readInt()))
                userReview = (ReviewSummary) ReviewSummary.CREATOR.createFromParcel(in);


            Long pendingOrderId = null;

            if (0 != (in.readInt()))
                pendingOrderId = (in.readLong());


            Long pendingWishlistId = null;

            if (0 != (in.readInt()))
                pendingWishlistId = (in.readLong());


            return new SeriesDetailsState(details, following, related, reviewSummary, userReviews, userReview, pendingOrderId, pendingWishlistId);

        }

        @Override
        public final SeriesDetailsState[] newArray(int size) {
            return new SeriesDetailsState[size];
        }
    }

    /**
     * Ignores the trailing flags argument and delegates to the eight-argument constructor.
     */
    public SeriesDetailsState(SeasonDetails season, boolean following, ArrayList<ContentSummary2> relatedContents, RatingCounts reviewSummary, ArrayList<ReviewSummary> userReviews, ReviewSummary userReview, Long pendingOrderId, Long pendingWishlistId, int flags) {
        this(season, following, relatedContents, reviewSummary, userReviews, userReview, pendingOrderId, pendingWishlistId);
    }
}
