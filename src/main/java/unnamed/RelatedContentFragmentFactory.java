/*
 * Builds a RelatedContentFragment whose arguments carry the content type and item list under the
 * keys "contentType" and "relatedContentList".
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class RelatedContentFragmentFactory {
    private final Bundle args = new Bundle();

    public RelatedContentFragmentFactory(String contentType, ArrayList<ContentSummary2> relatedContentList) {
        args.putString("contentType", contentType);
        args.putParcelableArrayList("relatedContentList", relatedContentList);
    }

    /**
     * Every fragment made by one factory instance receives the same Bundle object.
     */
    public final RelatedContentFragment create() {
        final var fragment = new RelatedContentFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
