/*
 * Recycler adapter with one item_trailer row per URL in the public trailerUrls list; each URL goes
 * to the row's TrailerLayout to load. onBindViewHolder and bindItem both route to bindTrailer,
 * which runs the base bindItem first. Holders keep a per-id view cache, so rebinding a recycled
 * row skips the view search.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.feature.home.content.common.trailer.TrailerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class TrailerListAdapter extends BaseRecyclerAdapter {
    /**
     * The item count reads this list's size, so the adapter must be notified after the list
     * changes.
     */
    public ArrayList<String> trailerUrls = new ArrayList<>();

    public static final class TrailerViewHolder extends BaseViewHolder {
        private HashMap viewCache;

        public TrailerViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_trailer);
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        }

        @Override
        public final View findCachedView(int i) {
            // Lookups are keyed by view id within this holder's container. A null container
            // returns null without caching.
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view != null) {
                return view;
            }
            view = getContainerView();
            if (view == null) {
                return null;
            }
            View findViewById = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
    }

    private void bindTrailer(TrailerViewHolder trailerViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(trailerViewHolder, "holder");
        // super.bindItem is required here, because the overridden bindItem routes back to
        // bindTrailer and would recurse.
        super.bindItem(trailerViewHolder, i);
        String str = (String) this.trailerUrls.get(i);
        Intrinsics.checkParameterIsNotNull(str, "trailerUrl");
        ((TrailerLayout) trailerViewHolder.findCachedView(R.id.trailerLayout)).loadTrailer(str);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindTrailer((TrailerViewHolder) viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new TrailerViewHolder(viewGroup);
    }

    @Override
    public final int getItemCount() {
        return this.trailerUrls.size();
    }

    @Override
    public final void bindItem(ClickableViewHolder clickableViewHolder, int i) {
        bindTrailer((TrailerViewHolder) clickableViewHolder, i);
    }
}
