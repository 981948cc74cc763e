/*
 * Screen callbacks driven by the album presenter: album info, follow flag, related items,
 * per-track download states in song-list order, and review data.
 */
package unnamed;

import java.util.ArrayList;

public interface AlbumDetailsView extends LoadingErrorView {
    void showAlbum(ContentDetail albumDetails);

    void showRelatedContent(ArrayList<ContentSummary2> list);

    void setFollowing(boolean z);

    void showDownloadStatuses(ArrayList<DownloadStatus> downloadStates);

    void showReviews(RatingCounts ratingCounts, ArrayList<ReviewSummary> arrayList,
                     ReviewSummary reviewSummary);
}
