/*
 * Passes drag callbacks from a tile in a double-row section to the section listener: drag start
 * and end become onScrollStart and onScrollEnd, and a drop becomes onItemLongClick.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleRowItemListener implements SectionItemsAdapter.SectionItemDragListener {
    final SectionListAdapter.DoubleRowViewHolder viewHolder;
    final Section section;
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

    /**
     * Called only when SectionItemViewHolder saw the drag end inside its drop zone, after
     * onDragEnd has already run; with no listener the drop is silently dropped.
     */
    public void onItemDropped(SectionItem sectionItem) {
        Intrinsics.checkNotNullParameter(sectionItem, "sectionItem");
        SectionListAdapter.SectionListener sectionListener = this.listener;
        if (sectionListener != null) {
            sectionListener.onItemLongClick(sectionItem);
        }

    }

    /**
     * SectionListAdapter builds a separate instance for each double-row tile while binding the
     * section.
     */
    DoubleRowItemListener(SectionListAdapter.DoubleRowViewHolder viewHolder, Section section,
                          SectionListAdapter.SectionListener listener) {
        this.viewHolder = viewHolder;
        this.section = section;
        this.listener = listener;
    }
}
