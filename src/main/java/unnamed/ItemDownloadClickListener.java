/*
 * Forwards a click on a library tile's download icon to the adapter's action listener with the
 * tile's content; with no listener set, the click is ignored.
 */
package unnamed;

import android.view.View;

final class ItemDownloadClickListener implements View.OnClickListener {

    final LibraryItemsAdapter.ItemActionListener actionListener;
    final ContentSeries content;

    @Override
    public void onClick(final View view) {
        if (actionListener != null) {
            actionListener.onItemDownloadClicked(content);
        }
    }

    ItemDownloadClickListener(LibraryItemsAdapter.ItemActionListener actionListener, ContentSeries content) {
        this.actionListener = actionListener;
        this.content = content;
    }
}
