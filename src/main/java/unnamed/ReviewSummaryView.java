/*
 * Contract for the review summary screen: receive the ratings, counts, review list and the user's
 * own review in one call.
 */
package unnamed;

import java.util.ArrayList;

public interface ReviewSummaryView extends LoadingErrorView {

    void showReviewSummary(String str, Double d, String str2, Double d2, Double d3, RatingCounts ratingCounts, ArrayList<ReviewSummary> arrayList, ReviewSummary reviewSummary);
}
