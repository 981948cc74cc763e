package unnamed;

import android.view.View;

/**
 * Reports the position given at construction, not the holder's current adapter position.
 */
final class ItemClickListener implements View.OnClickListener {
    final eld<? super Integer, ejg> listener;
    final int position;

    @Override
    public final void onClick(View view) {
        this.listener.a(Integer.valueOf(this.position));
    }

    ItemClickListener(eld<? super Integer, ejg> listener, int position) {
        this.listener = listener;
        this.position = position;
    }
}
