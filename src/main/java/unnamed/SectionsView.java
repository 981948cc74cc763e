/*
 * Screen contract for receiving sections, answering hasMore and setting a title.
 */
package unnamed;

import java.util.ArrayList;

public interface SectionsView extends LoadingErrorView {

    void setSections(ArrayList<Section> list);

    boolean hasMore();

    void setTitle2(String title);
}
