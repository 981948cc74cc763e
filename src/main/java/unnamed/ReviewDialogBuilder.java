package unnamed;

import android.os.Bundle;

import com.drarafen.core.network.model.common.ContentType;

/**
 * Configure a [ReviewDialogFragment] to be shown
 *
 * @property videoId An ID of the content which we will review
 * @property contentType Content type of the reviewed content
 * @property imageUrl Url of the image that we should display
 * @property user User review of current content
 */
public final class ReviewDialogBuilder {
    public ReviewDialogBuilder(long videoId, ContentType contentType, String imageUrl, ReviewSummary user) {

        // Stored under the key "content", not "contentId", so the value must be read back under
        // that key.
        arguments.putLong("content", videoId);
        // The enum goes in as Serializable, so it comes back out as a Serializable.
        arguments.putSerializable("contentType", contentType);
        arguments.putString("imageUrl", imageUrl);
        // user may be null, in which case the key is present with a null value.
        arguments.putParcelable("userReview", user);

    }

    private final Bundle arguments = new Bundle();

    /**
     * Creates the dialog with the collected arguments
     */
    public final ReviewDialogFragment build() {
        ReviewDialogFragment fragment = new ReviewDialogFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }
}
