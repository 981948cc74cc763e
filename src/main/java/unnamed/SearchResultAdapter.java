/*
 * Lists search results grouped by content type, where each row is one section holding a nested
 * SearchItemAdapter in its own RecyclerView. Binding a row hands the current itemListener down to
 * the nested adapter and attaches that adapter with a new LinearLayoutManager. It then labels the
 * header from the adapter's content type and shows the item count. Which sections appear, and in
 * what order, depends entirely on what the caller puts in searchItemAdapters.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R.ViewId;
import com.drarafen.core.ui.BaseTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchResultAdapter extends BaseRecyclerAdapter {
    /**
     * Copied into each nested adapter's clickListener when its row binds, so a change reaches a
     * row only when that row is rebound.
     */
    public SearchItemAdapter.OnSearchItemClickListener itemListener;
    /**
     * Public and mutable; getItemCount reads its size directly, so the caller must notify this
     * adapter after changing it.
     */
    public ArrayList<SearchItemAdapter> searchItemAdapters = new ArrayList();

    @Override
    public final void bindItem(ClickableViewHolder holder, int position) {
        this.bindResultSection((SearchResultAdapter.SearchResultViewHolder)holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindResultSection((SearchResultAdapter.SearchResultViewHolder)holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)(new SearchResultAdapter.SearchResultViewHolder(parent));
    }

    @Override
    public final int getItemCount() {
        return this.searchItemAdapters.size();
    }

    /**
     * Runs the base binding first and then fills in the section; both bindItem and
     * onBindViewHolder end up here.
     */
    private void bindResultSection(SearchResultAdapter.SearchResultViewHolder holder, int position) {
        super.bindItem((ClickableViewHolder)holder, position);
        Object var10 = this.searchItemAdapters.get(position);
        SearchItemAdapter adapter = (SearchItemAdapter)var10;
        SearchItemAdapter.OnSearchItemClickListener itemListener = this.itemListener;
        adapter.clickListener = itemListener;
        RecyclerView var10000 = (RecyclerView)holder.findCachedView(ViewId.recyclerViewSearchResultList);
        // Each bind attaches the nested adapter again along with a new LinearLayoutManager, which
        // is vertical by default, so a recycled holder shows only this section's list.
        var10000.setAdapter((RecyclerView.Adapter)adapter);
        var10000 = (RecyclerView)holder.findCachedView(ViewId.recyclerViewSearchResultList);
        var10000.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(holder.parentView.getContext())));
        BaseTextView var11 = (BaseTextView)holder.findCachedView(ViewId.textViewSearchResultSectionHeader);
        String var10001;
        // Labels cover this adapter's own set of types: for example ALBUM gives "Albums", MOVIE
        // gives "Movies" and CHANNEL gives "Channels". A type with no case here, such as VIDEO,
        // gets an empty header.
        switch (adapter.contentType) {
            case ALBUM:
                var10001 = "Albums";
                break;
            case AUDIO:
                var10001 = "Audio";
                break;
            case MOVIE:
                var10001 = "Movies";
                break;
            case SERIES:
                var10001 = "Series";
                break;
            case EPISODE:
                var10001 = "Episodes";
                break;
            case SEASON:
                var10001 = "Seasons";
                break;
            case CHANNEL:
                var10001 = "Channels";
                break;
            default:
                var10001 = "";
        }

        var11.setText((CharSequence)var10001);
        BaseTextView var12 = (BaseTextView)holder.findCachedView(ViewId.textViewSearchResultSectionAmount);
        // The count is taken from the nested list at bind time: three tracks give "(3)" and an
        // empty list gives "(0)". Later setItems calls do not update it until this row is rebound.
        StringBuilder var7 = new StringBuilder("(");
        int var9 = adapter.items.size();
        String var10002 = var7.append(var9).append(')').toString();
        var12.setText((CharSequence)var10002);
    }

    public static final class SearchResultViewHolder extends BaseViewHolder {
        private HashMap viewCache;
        final ViewGroup parentView;

        public SearchResultViewHolder(ViewGroup parentView) {
            super((ViewGroup)parentView, 2131558547);
            this.parentView = parentView;
        }

        /**
         * Same lazy view cache for each holder: a null container returns null without caching, and
         * an id that findViewById misses is cached as null and searched again next time.
         */
        @Override
        public View findCachedView(int id) {
            if(this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View var2 = (View)this.viewCache.get(id);
            if(var2 == null) {
                View var3 = this.getContainerView();
                if(var3 == null) {
                    return null;
                }

                var2 = var3.findViewById(id);
                this.viewCache.put(id, var2);
            }

            return var2;
        }
    }
}
