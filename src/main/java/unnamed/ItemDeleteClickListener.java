/*
 * Forwards a click on a library tile's delete icon to the adapter's action listener along with
 * that tile's content; a null listener makes the click do nothing.
 */
package unnamed;

import android.view.View;

final class ItemDeleteClickListener implements View.OnClickListener {

    final LibraryItemsAdapter.ItemActionListener actionListener;
    final ContentSeries content;

    @Override
    public void onClick(final View view) {
        if (this.actionListener != null) {
            this.actionListener.onItemDeleteClicked(this.content);
        }
    }

    ItemDeleteClickListener(LibraryItemsAdapter.ItemActionListener actionListener, ContentSeries content) {
        this.actionListener = actionListener;
        this.content = content;
    }
}
