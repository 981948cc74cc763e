/*
 * View holder that uses its item view as the LayoutContainer and memoises findViewById lookups by
 * id. Each holder has its own map, created on its first lookup, so a found view is searched for
 * only once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

public abstract class BaseViewHolder extends ClickableViewHolder implements LayoutContainer {
    /**
     * Keyed by Integer view id; stays null until findCachedView first runs.
     */
    private HashMap viewCache;
    private final View containerView;

    @Override
    public final View getContainerView() {
        return this.containerView;
    }

    public View findCachedView(final int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            View container = this.getContainerView();
            if(container == null) {
                return null;
            }
            // A missing id stores null, and a stored null reads the same as no entry. So the
            // search repeats on every later call for that id.
            view = container.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * The null check on parent runs only after the superclass constructor has already received it.
     * The itemView set by the superclass becomes the container.
     */
    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        this.containerView = itemView;
    }
}
