/*
 * A loading and error view contract extended with one callback that delivers the related content
 * list.
 */
package unnamed;

import java.util.ArrayList;

public interface RelatedContentView extends LoadingErrorView {
    void setRelatedContentList(ArrayList<ContentSummary2> relatedContentList);
}
