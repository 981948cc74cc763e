/*
 * Reports a long press on a library tile to the action listener without any content, and always
 * returns true so the long press counts as consumed.
 */
package unnamed;

import android.view.View;

final class ItemPressAndHoldListener implements View.OnLongClickListener {

    final LibraryItemsAdapter.ItemActionListener actionListener;

    @Override
    public boolean onLongClick(final View view) {
        if (this.actionListener != null) {
            this.actionListener.onPressAndHold();
        }
        return true;
    }

    ItemPressAndHoldListener(LibraryItemsAdapter.ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
