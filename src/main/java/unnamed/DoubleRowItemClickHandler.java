/*
 * One-argument function object used as the click callback of a single double-row tile; it reports
 * the tile's item, captured at construction, to the section listener.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DoubleRowItemClickHandler extends Lambda implements Function1 {
    final SectionItem sectionItem;
    final SectionListAdapter.DoubleRowViewHolder viewHolder;
    final Section section;
    final SectionListAdapter.SectionListener listener;

    /**
     * Boxed entry point that Function1 callers use: it unboxes the position, delegates to the int
     * overload and returns Unit.
     */
    public Object invoke(Object position) {
        this.invoke(((Number) position).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The position is ignored because each handler is built for exactly one item; a null listener
     * turns the click into a no-op.
     */
    public final void invoke(int it) {
        SectionListAdapter.SectionListener sectionListener = this.listener;
        if (sectionListener != null) {
            sectionListener.onItemClick(this.sectionItem);
        }

    }

    DoubleRowItemClickHandler(SectionItem sectionItem, SectionListAdapter.DoubleRowViewHolder viewHolder,
                              Section section, SectionListAdapter.SectionListener listener) {
        // Declares arity 1 to the Lambda base, matching the single position argument.
        super(1);
        this.sectionItem = sectionItem;
        this.viewHolder = viewHolder;
        this.section = section;
        this.listener = listener;
    }
}
