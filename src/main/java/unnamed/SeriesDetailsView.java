/*
 * Lists what the presenter asks the series screen to draw: series details, seasons and the
 * selected season, episodes, per-episode download statuses, related content, follow state and
 * reviews.
 */
package unnamed;

import java.util.ArrayList;

public interface SeriesDetailsView extends LoadingErrorView {
        void showSeasons(ArrayList<SeasonDetails> seasons);

        void showSeriesDetails(ContentDetails seriesDetails);

        void showSelectedSeason(SeasonDetails season);

        void showRelatedList(ArrayList<ContentSummary2> contentList);

        void showFollowState(boolean following);

        void showReviews(ContentDetails seriesDetails, RatingCounts reviewSummary, ArrayList<ReviewSummary> userReviews, ReviewSummary userReview);

        void showEpisodes(ArrayList<Episode> episodes);

        void showItems(ArrayList<DownloadStatus> items);
    }
