/*
 * Builds review statistics from a reviews response and carries them across Parcel boundaries.
 * Factory.fromReviewsResponse turns the response's nullable counts into ints, and
 * RatingCountsCreator rebuilds an instance by reading seven ints in the order writeToParcel writes
 * them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarafen.core.network.model.review.GetReviewsResponseModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Review statistics of one content item, as the reviews section shows them: the number of written
 * reviews, the number of ratings (the length of every star bar) and the count of ratings per star.
 * Fields are written in constructor order.
 */
public final class RatingCounts implements Parcelable {
    /**
     * One Factory shared by all callers; it has no fields, so calls do not affect each other.
     */
    public static final Factory factory = new Factory();
    /**
     * Android unparcels through a static field named CREATOR, so this name must not change.
     */
    public static final Parcelable.Creator CREATOR = new RatingCountsCreator();
    public final int reviewCount;
    /**
     * The denominator for every star bar, not a star value: with maxRating 10 and fourStar 4, the
     * four-star bar is 4 of 10 long.
     */
    public final int maxRating;
    public final int oneStar;
    public final int twoStar;
    public final int threeStar;
    public final int fourStar;
    public final int fiveStar;

    public RatingCounts(int reviewCount, int maxRating, int oneStar, int twoStar, int threeStar, int fourStar, int fiveStar) {
        this.reviewCount = reviewCount;
        this.maxRating = maxRating;
        this.oneStar = oneStar;
        this.twoStar = twoStar;
        this.threeStar = threeStar;
        this.fourStar = fourStar;
        this.fiveStar = fiveStar;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel fails at once with an exception naming the parameter.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.reviewCount);
        parcel.writeInt(this.maxRating);
        parcel.writeInt(this.oneStar);
        parcel.writeInt(this.twoStar);
        parcel.writeInt(this.threeStar);
        parcel.writeInt(this.fourStar);
        parcel.writeInt(this.fiveStar);
    }

    public static final class RatingCountsCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the seven reads fill reviewCount,
            // maxRating and then one to five stars, matching the write order.
            return new RatingCounts(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new RatingCounts[size];
        }
    }

    public static final class Factory {
        /**
         * Missing counts are 0. Without a ratings count the bars are measured against the sum of
         * the star counts.
         */
        public RatingCounts fromReviewsResponse(GetReviewsResponseModel responseModel) {
            Intrinsics.checkParameterIsNotNull(responseModel, "responseModel");
            int one = NumberUtils.orZero(responseModel.totalCountStar1);
            int two = NumberUtils.orZero(responseModel.totalCountStar2);
            int three = NumberUtils.orZero(responseModel.totalCountStar3);
            int four = NumberUtils.orZero(responseModel.totalCountStar4);
            int five = NumberUtils.orZero(responseModel.totalCountStar5);
            Integer ratings = responseModel.userRatingsCount;
            // A present userRatingsCount is used as is, even if it differs from the star sum. With
            // it null and stars 1, 0, 2, 3, 4, maxRating is 10.
            int maxRating = ratings != null ? ratings.intValue() : one + two + three + four + five;
            // A null reviewsCount becomes 0.
            return new RatingCounts(NumberUtils.orZero(responseModel.reviewsCount), maxRating, one, two, three, four, five);
        }
    }
}
