/*
 * Supplies a container view group and a duration in milliseconds.
 */
package unnamed;

import android.view.ViewGroup;

public interface Layout {
    ViewGroup getContainer();

    long getDurationMs();
}
