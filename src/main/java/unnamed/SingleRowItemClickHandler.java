/*
 * Click callback for tiles of a single-row section: it turns the clicked position into that
 * section's item and reports it to the listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SingleRowItemClickHandler extends Lambda implements Function1 {
    final SectionListAdapter.SectionListener listener;
    final Section section;

    /**
     * Boxed entry point that Function1 callers use; it unboxes the position and returns Unit.
     */
    public Object invoke(Object position) {
        this.invoke(((Number) position).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The position indexes section.items directly; with no listener the lookup is skipped
     * entirely.
     */
    public final void invoke(int it) {
        SectionListAdapter.SectionListener sectionListener = this.listener;
        if (sectionListener != null) {
            Object item = this.section.items.get(it);
            // A null entry in the list throws here instead of reaching the listener.
            Intrinsics.checkNotNullExpressionValue(item, "section.itemList[it]");
            sectionListener.onItemClick((SectionItem) item);
        }

    }

    SingleRowItemClickHandler(SectionListAdapter.SectionListener listener, Section section) {
        super(1);
        this.listener = listener;
        this.section = section;
    }
}
