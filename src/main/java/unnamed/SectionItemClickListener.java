/*
 * Passes each click to the item click listener given at construction, together with the item given
 * there; when that listener is null, the click does nothing.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Passes clicks on an item to the adapter's item click listener.
 */
final class SectionItemClickListener implements View.OnClickListener {
    /**
     * The item is fixed here, so every click reports this item, whatever view was clicked.
     */
    SectionItemClickListener(
            SectionItemAdapter.OnItemClickListener itemClickListener,
            SectionItem item) {
        this.itemClickListener = itemClickListener;
        this.item = item;
    }

    @Nullable
    final SectionItemAdapter.OnItemClickListener itemClickListener;
    @NonNull
    final SectionItem item;

    @Override
    public final void onClick(View view) {
        SectionItemAdapter.OnItemClickListener listener = this.itemClickListener;
        if (listener != null) {
            listener.onItemClick(this.item);
        }

    }

}
