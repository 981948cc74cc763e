/*
 * A click listener that does nothing, shared through one static instance wherever a listener is
 * required.
 */
package unnamed;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    NoOpClickListener() { }

    @Override
    public final void onClick(View it) {
    }
}
