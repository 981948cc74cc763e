/*
 * Holds the screen state that MovieDetailsPresenter keeps between attaches and writes it to or
 * reads it from an Android Parcel. writeToParcel and MovieDetailsStateCreator must agree on field
 * order: the following flag, the related items, the rating summary, the reviews, then the user
 * review. Each nullable field is preceded by a presence int, and each list also by its size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class MovieDetailsState extends BaseViewState{
    public static final Parcelable.Creator CREATOR = new MovieDetailsStateCreator();
    /**
     * Whether the user follows the movie's channel. It is set from the follow-status, follow and
     * unfollow responses.
     */
    boolean following;
    /**
     * Null until related content loads; the presenter treats null as not loaded yet.
     */
    ArrayList<ContentSummary2> relatedItems;
    RatingCounts reviewSummary;
    ArrayList<ReviewSummary> reviews;
    ReviewSummary userReview;

    /**
     * Ignores all its arguments and delegates with following false and every other field null.
     */
    public MovieDetailsState( boolean following, ArrayList relatedItems, RatingCounts reviewSummary, ArrayList reviews, ReviewSummary userReview, int i) {
        this( false, null, null, null, null);
    }

   public MovieDetailsState(boolean following,
                            ArrayList<ContentSummary2> relatedItems,
                            RatingCounts reviewSummary,
                            ArrayList<ReviewSummary> reviews,
                            ReviewSummary userReview) {
        this.following = following;
        this.relatedItems = relatedItems;
        this.reviewSummary = reviewSummary;
        this.reviews = reviews;
        this.userReview = userReview;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The boolean is stored as an int, 1 or 0, and the creator reads any nonzero value as
        // true.
        parcel.writeInt(this.following ? 1 : 0);
        Collection items;
        Collection collection;
        items = this.relatedItems;
        // Layout for a list: 1, then its size, then each element. For a null list it is 0 alone.
        // Example: two related items write 1, 2, item, item.
        if (items != null) {
            collection = items;
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            Iterator<Object> iterator = items.iterator();
            while (iterator.hasNext()) {
                ContentSummary2 it = (ContentSummary2) iterator.next();
                it.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // Nullable single objects are written as 1 followed by the object, or as 0 alone.
        Parcelable parcelable = (Parcelable) this.reviewSummary;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        items = this.reviews;
        if (items != null) {
            collection = items;
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            Iterator<Object> iterator = items.iterator();
            while (iterator.hasNext()) {
                ReviewSummary it = (ReviewSummary) iterator.next();
                it.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        parcelable = (Parcelable) this.userReview;
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
            // Returns early so that the trailing 0 is written only when userReview is null.
            return;
        }
        parcel.writeInt(0);
    }

    public MovieDetailsState() {
        this(false, null, null, null, null, 31);
    }

    /**
     * Rebuilds the state by reading the parcel in exactly the order writeToParcel wrote it. Any
     * change in order or presence markers on either side breaks every field after it.
     */
    public static final class MovieDetailsStateCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            boolean flag = in.readInt() != 0;
            ArrayList<ContentSummary2> arrayList;
            if (in.readInt() != 0) {
                int size = in.readInt();
                arrayList = new ArrayList<>(size);
                // Counts the size down to zero, reading one element per pass. Example: size 2
                // reads two ContentSummary2 values.
                for (; size != 0; size--) {
                    arrayList.add((ContentSummary2) ContentSummary2.CREATOR.createFromParcel(in));
                }
            } else {
                arrayList = null;
            }
            RatingCounts reviewSummary = in.readInt() != 0 ? (RatingCounts) RatingCounts.CREATOR.createFromParcel(in) : null;
            ArrayList<ReviewSummary> reviews;
            if (in.readInt() != 0) {
                int size = in.readInt();
                reviews = new ArrayList<>(size);
                for (; size != 0; size--) {
                    reviews.add((ReviewSummary) ReviewSummary.CREATOR.createFromParcel(in));
                }
            } else {
                reviews = null;
            }
            ReviewSummary userReview = in.readInt() != 0 ? (ReviewSummary) ReviewSummary.CREATOR.createFromParcel(in) : null;
            return new MovieDetailsState(flag, arrayList, reviewSummary, reviews, userReview);
        }

        @Override
        public final Object[] newArray(int size) {
            // Array factory required by Parcelable.Creator; its slots start as null.
            return new MovieDetailsState[size];
        }
    }
}
