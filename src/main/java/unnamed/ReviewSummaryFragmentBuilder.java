/*
 * Fluent builder that stores values in a Bundle and attaches it to a new ReviewSummaryFragment.
 * The required values are the artwork URL and the content id and type. Optional ones are the imdb
 * and rt links and ratings and a user rating.
 */
package unnamed;

import android.os.Bundle;

public final class ReviewSummaryFragmentBuilder {
    private final Bundle args = new Bundle();

    public ReviewSummaryFragmentBuilder(String str, Long l, String str2) {
        this.args.putString("artworkImageUrl", str);
        // The Long here and each Double below are unboxed before storing, so passing null throws.
        // To leave an optional rating absent, skip its setter.
        this.args.putLong("contentId", l.longValue());
        this.args.putString("contentType", str2);
    }

    public final ReviewSummaryFragmentBuilder setImdbUrl(String str) {
        this.args.putString("imdbUrl", str);
        return this;
    }

    public final ReviewSummaryFragmentBuilder setImdbRating(Double d) {
        this.args.putDouble("imdbRating", d.doubleValue());
        return this;
    }

    public final ReviewSummaryFragmentBuilder setRtUrl(String str) {
        this.args.putString("rtUrl", str);
        return this;
    }

    public final ReviewSummaryFragmentBuilder setRtRating(Double d) {
        this.args.putDouble("rtRating", d.doubleValue());
        return this;
    }

    public final ReviewSummaryFragmentBuilder setUserRating(Double d) {
        this.args.putDouble("userRating", d.doubleValue());
        return this;
    }

    public final ReviewSummaryFragment build() {
        ReviewSummaryFragment reviewSummaryFragment = new ReviewSummaryFragment();
        reviewSummaryFragment.setArguments(this.args);
        return reviewSummaryFragment;
    }
}
