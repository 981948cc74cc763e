/*
 * View contract for the trailer list, whose showTrailers receives the URLs to display.
 */
package unnamed;

import java.util.ArrayList;

public interface TrailerListView extends LoadingErrorView {

    void showTrailers(ArrayList<String> trailerUrlList);
}
