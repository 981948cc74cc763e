/*
 * Looks up one view by id under a ViewGroup and returns it paired with that id in a one-element
 * list. It returns an empty list when no view has the id, and throws when the view found is not a
 * viewType.
 */
package unnamed;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Collections;

public final class ViewScanner {
    public static Collection<Pair<Integer, View>> scanForView(ViewGroup viewGroup, int viewId, Class<?> viewType) {
        View view = viewGroup.findViewById(viewId);
        if (view == null) {
            SubtitleLog.info("ViewScanner", viewType.getSimpleName() + " not found");
            return Collections.emptyList();
        } else {
            if (!viewType.isInstance(view)) {
                throw new IllegalArgumentException("ViewScanner: Expected View with id " + viewId + " to be a "
                        + viewType.getSimpleName());
            }
            SubtitleLog.info("ViewScanner", "Found " + view.getClass().getSimpleName() + ": " + view);
            return Collections.singletonList(new Pair<>(viewId, view));
        }
    }
}
