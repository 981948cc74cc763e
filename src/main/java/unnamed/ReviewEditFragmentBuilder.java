/*
 * Packs the artwork URL, the content id and type, and an optional existing review into an
 * arguments Bundle, then attaches it to a new ReviewEditFragment.
 */
package unnamed;

import android.os.Bundle;

public final class ReviewEditFragmentBuilder {
    private final Bundle args = new Bundle();

    public ReviewEditFragmentBuilder(String str, Long l, String str2) {
        this.args.putString("artworkImageUrl", str);
        // l is unboxed here, so a null content id throws.
        this.args.putLong("contentId", l.longValue());
        this.args.putString("contentType", str2);
    }

    public final ReviewEditFragmentBuilder setUserReview(ReviewSummary reviewSummary) {
        this.args.putParcelable("userReview", reviewSummary);
        return this;
    }

    public final ReviewEditFragment build() {
        ReviewEditFragment reviewEditFragment = new ReviewEditFragment();
        reviewEditFragment.setArguments(this.args);
        return reviewEditFragment;
    }
}
