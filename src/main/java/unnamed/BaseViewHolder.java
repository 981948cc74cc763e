package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class BaseViewHolder extends ClickableViewHolder implements enm {
    private HashMap viewCache;
    private final View containerView;

    @Override
    public final View r() {
        return this.containerView;
    }

    /**
     * The cache map is created on first lookup. An id whose lookup found no view is stored as
     * null, so the next call searches the container again.
     */
    public View findCachedView(final int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            View container = this.r();
            if(container == null) {
                return null;
            }
            view = container.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        elm.b(parent, "parent");
        View itemView = this.itemView;
        elm.a(itemView, "itemView");
        // The container is the holder's own itemView, fixed at construction.
        this.containerView = itemView;
    }
}
