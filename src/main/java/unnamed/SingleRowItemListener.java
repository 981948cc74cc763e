/*
 * Maps drag events from single-row tiles onto the section listener: the start and end of a drag
 * become onScrollStart and onScrollEnd, and a drop in the zone becomes onItemLongClick.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SingleRowItemListener implements SectionItemsAdapter.SectionItemDragListener {
    final SectionListAdapter.SectionListener listener;

    public void onDragStart() {
        SectionListAdapter.SectionListener sectionListener = this.listener;
        if (sectionListener != null) {
            sectionListener.onScrollStart();
        }

    }

    public void onDragEnd() {
        SectionListAdapter.SectionListener sectionListener = this.listener;
        if (sectionListener != null) {
            sectionListener.onScrollEnd();
        }

    }

    public void onItemDropped(SectionItem sectionItem) {
        // Rejects a null item before anything is reported.
        Intrinsics.checkNotNullParameter(sectionItem, "sectionItem");
        SectionListAdapter.SectionListener sectionListener = this.listener;
        if (sectionListener != null) {
            sectionListener.onItemLongClick(sectionItem);
        }

    }

    /**
     * One instance per single-row bind, shared by every tile of that row.
     */
    SingleRowItemListener(SectionListAdapter.SectionListener listener) {
        this.listener = listener;
    }
}
