/*
 * View contract that MovieDetailsPresenter drives. The review-related arguments of
 * showDetailsWithReviews may be null until their responses arrive, and loading and error display
 * come from LoadingErrorView.
 */
package unnamed;

import java.util.ArrayList;

public interface MovieDetailsView extends LoadingErrorView {

    void showRelated(ArrayList<ContentSummary2> relatedItems);


    void showMovieDetails(MovieDetails movieDetails);


    void showDetailsWithReviews(MovieDetails movieDetails,
                                RatingCounts reviewSummary,
                                ArrayList<ReviewSummary> reviews,
                                ReviewSummary userReview);


    void showDownloadState(DownloadStatus downloadState);


    void setFollowing(boolean following);
}
