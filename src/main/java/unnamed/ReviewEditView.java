/*
 * View contract for the review edit screen: show the artwork and fill the form from a review.
 */
package unnamed;

public interface ReviewEditView extends LoadingErrorView {

    void setArtwork(String str, boolean z);

    void setUserReview(ReviewSummary reviewSummary);
}
