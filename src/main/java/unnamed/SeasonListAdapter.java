/*
 * Binds season entries to RecyclerView rows. Each row is a compound button labelled with the
 * season's number text and checked when that season is selected. Both binding entry points go
 * through bindSeason, which reads seasonList by position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.BaseCompoundButton;

import java.util.ArrayList;
import java.util.HashMap;

public final class SeasonListAdapter extends BaseRecyclerAdapter {
    /**
     * Its size is the item count; it is filled through this package-private field, with no notify
     * call here.
     */
    ArrayList<SeasonDetails> seasonList = new ArrayList<>();

    public static final class SeasonViewHolder extends BaseViewHolder {
        private HashMap viewCache12;

        public SeasonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_season);
        }

        // Looks each view up once and keeps it by id.
        @Override
        public final View findCachedView(int i) {
            if (this.viewCache12 == null)
                this.viewCache12 = new HashMap();
            View cacheView12 = (View) this.viewCache12.get(i);
            // A stored null counts as a miss, so an id absent from the layout is looked up again
            // on every call.
            if (cacheView12 == null) {
                View rootView = this.getContainerView();
                if (rootView == null)
                    return null;
                rootView = rootView.findViewById(i);
                this.viewCache12.put(i, cacheView12 = rootView);
            }
            return cacheView12;
        }
    }

    /**
     * Same path as onBindViewHolder, so both entry points give identical rows.
     */
    @Override
    public final void bindItem(ClickableViewHolder viewHolder, int position) {
        this.bindSeason((SeasonViewHolder) viewHolder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindSeason((SeasonViewHolder) viewHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (new SeasonViewHolder(parent));
    }

    @Override
    public final int getItemCount() {
        return this.seasonList.size();
    }

    private void bindSeason(SeasonViewHolder viewHolder, int position) {
        // Calls the base class bindItem, not the override above, so there is no recursion.
        super.bindItem(viewHolder, position);
        Object objectSeason = this.seasonList.get(position);
        final SeasonDetails season = (SeasonDetails) objectSeason;
        BaseCompoundButton seasonButton = (BaseCompoundButton) viewHolder.findCachedView(R.id.compoundButtonSeason);
        // Text and checked state come from the model on every bind, so a recycled button never
        // keeps the previous season's selection.
        seasonButton.setText((CharSequence) season.numberText);
        ((BaseCompoundButton) viewHolder.findCachedView(R.id.compoundButtonSeason)).setChecked(season.isSelected);
    }
}
