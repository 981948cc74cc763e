/*
 * Shows one collapsible section per content category, with each section row hosting its own
 * flowing list driven by a nested CategoryAdapter. The constructor fixes the nested adapters and
 * their order, and that order is the row order; getItemCount reports that list's size. On each
 * bind, bindCategory hands the current adapterListener to the row's nested adapter and labels the
 * header from the adapter's content type. It also wires the header, the browse-all text and the
 * section arrow so that a tap reports the adapter's search content type through categoryListener.
 * The show/hide arrow collapses or expands only the views of its own row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R.ViewId;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchCategoryAdapter extends BaseRecyclerAdapter {
    /**
     * Read once per bind and captured by that row's click handlers, so a newly assigned listener
     * reaches already bound rows only after they are rebound; while it is null those taps do
     * nothing.
     */
    public OnContentTypeClickListener categoryListener;
    /**
     * Copied into each nested CategoryAdapter during bindCategory rather than when assigned, so it
     * follows the same rebind timing as categoryListener.
     */
    public CategoryAdapter.OnCategoryClickListener adapterListener;
    /**
     * Row source for this adapter: the adapter at index i is shown in row i.
     */
    private ArrayList<CategoryAdapter> categoryAdapters = new ArrayList();
    public ArrayList<Tag> sections = new ArrayList();
    /**
     * Public handles to the same instances the constructor places in categoryAdapters, so anything
     * set on them shows up in the matching row.
     */
    public CategoryAdapter videoAdapter = new CategoryAdapter(ContentType.VIDEO);
    public CategoryAdapter seriesAdapter = new CategoryAdapter(ContentType.SERIES);
    public CategoryAdapter audioAdapter = new CategoryAdapter(ContentType.AUDIO);

    /**
     * The add order video, series, audio is the on-screen order: position 0 is the Movie section,
     * 1 the Series section and 2 the Music section.
     */
    public SearchCategoryAdapter() {
        this.categoryAdapters.add(this.videoAdapter);
        this.categoryAdapters.add(this.seriesAdapter);
        this.categoryAdapters.add(this.audioAdapter);
    }

    /**
     * This method and onBindViewHolder both delegate to bindCategory, so a row is configured the
     * same way whichever binding path runs.
     */
    @Override
    public final void bindItem(ClickableViewHolder holder, int position) {
        this.bindCategory((SearchCategoryAdapter.CategoryViewHolder)holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindCategory((SearchCategoryAdapter.CategoryViewHolder)holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)(new SearchCategoryAdapter.CategoryViewHolder(parent));
    }

    @Override
    public final int getItemCount() {
        return this.categoryAdapters.size();
    }

    /**
     * Each bind installs a new FlexboxLayoutManager and sets the nested adapter again, so a
     * recycled holder keeps neither the layout nor the list of the row it showed before.
     */
    private void bindCategory(final SearchCategoryAdapter.CategoryViewHolder holder, int position) {
        super.bindItem((ClickableViewHolder)holder, position);
        Object var6 = this.categoryAdapters.get(position);
        final CategoryAdapter categoryAdapter = (CategoryAdapter)var6;
        // These locals are captured by the anonymous click handlers below, so the handlers hold
        // the listener values as of this bind.
        final SearchCategoryAdapter.OnContentTypeClickListener categoryListener = this.categoryListener;
        final CategoryAdapter.OnCategoryClickListener adapterListener = this.adapterListener;
        categoryAdapter.listener = adapterListener;
        RecyclerView var10000 = (RecyclerView)holder.findCachedView(ViewId.recyclerViewSearchCategoryList);
        var10000.setLayoutManager((RecyclerView.LayoutManager)(new FlexboxLayoutManager(holder.parentView.getContext(), 0)));
        var10000 = (RecyclerView)holder.findCachedView(ViewId.recyclerViewSearchCategoryList);
        var10000.setAdapter((RecyclerView.Adapter)categoryAdapter);
        BaseTextView var7 = (BaseTextView)holder.findCachedView(ViewId.textViewSearchCategorySectionHeader);
        String var10001;
        // The header label comes from the nested adapter's own type: VIDEO gives "Movie", AUDIO
        // gives "Music", SERIES gives "Series", and any other type gives an empty header.
        switch (categoryAdapter.contentType) {
            case VIDEO:
                var10001 = "Movie";
                break;
            case AUDIO:
                var10001 = "Music";
                break;
            case SERIES:
                var10001 = "Series";
                break;
            default:
                var10001 = "";
        }

        var7.setText((CharSequence)var10001);
        ((BaseTextView)holder.findCachedView(ViewId.textViewSearchCategorySectionBrowseAll)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The content type is read from getSearchContentType at click time, not from the
                // contentType used above for the label.
                if (categoryListener != null) {
                    SearchCategoryAdapter.OnContentTypeClickListener var10000 = categoryListener;
                    ContentType var10001 = categoryAdapter.getSearchContentType();
                    var10000.onContentTypeClick(var10001);
                }

            }
        }));
        ((BaseImageView)holder.findCachedView(ViewId.imageViewSearchCategorySectionArrow)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Same reporting path as the browse-all text, which makes the section arrow image
                // a second tap target for it.
                if (categoryListener != null) {
                    SearchCategoryAdapter.OnContentTypeClickListener var10000 = categoryListener;
                    ContentType var10001 = categoryAdapter.getSearchContentType();
                    var10000.onContentTypeClick(var10001);
                }

            }
        }));
        ((BaseTextView)holder.findCachedView(ViewId.textViewSearchCategorySectionHeader)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The header label is a third tap target with the same behaviour; the show/hide
                // arrow below is the only control in the row that acts locally.
                if (categoryListener != null) {
                    SearchCategoryAdapter.OnContentTypeClickListener var10000 = categoryListener;
                    ContentType var10001 = categoryAdapter.getSearchContentType();
                    var10000.onContentTypeClick(var10001);
                }

            }
        }));
        ((BaseImageView)holder.findCachedView(ViewId.imageViewSearchCategoryShowOrHideArrow)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Toggles the visibility of the category list and swaps the arrow icon
                RecyclerView var10000 = (RecyclerView)holder.findCachedView(ViewId.recyclerViewSearchCategoryList);
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. The nested list's current
                // visibility is the only record of whether the section is expanded; the adapter
                // keeps no collapse state of its own.
                if (var10000.getVisibility() == 0) {
                    var10000 = (RecyclerView)holder.findCachedView(ViewId.recyclerViewSearchCategoryList);
                    // GONE takes the list and the divider line out of layout entirely, so the row
                    // shrinks to its header; the arrow drawable is swapped to match.
                    var10000.setVisibility(8);
                    View var3 = holder.findCachedView(ViewId.viewLineSearchCategorySection);
                    var3.setVisibility(8);
                    ((BaseImageView)holder.findCachedView(ViewId.imageViewSearchCategoryShowOrHideArrow)).setImageDrawable(holder.parentView.getContext().getDrawable(2131231035));
                } else {
                    var10000 = (RecyclerView)holder.findCachedView(ViewId.recyclerViewSearchCategoryList);
                    // Expanding restores both the list and the divider to VISIBLE and swaps in the
                    // other arrow drawable, mirroring the branch above.
                    var10000.setVisibility(0);
                    View var3 = holder.findCachedView(ViewId.viewLineSearchCategorySection);
                    var3.setVisibility(0);
                    ((BaseImageView)holder.findCachedView(ViewId.imageViewSearchCategoryShowOrHideArrow)).setImageDrawable(holder.parentView.getContext().getDrawable(2131231022));
                }

            }
        }));
    }

    /**
     * Holder for one section row. It inflates its layout resource into parentView and keeps
     * parentView to get the Context used for the layout manager and for the arrow drawables.
     */
    public static final class CategoryViewHolder extends BaseViewHolder {
        private HashMap viewCache;
        final ViewGroup parentView;

        public CategoryViewHolder(ViewGroup parentView) {
            super((ViewGroup)parentView, 2131558548);
            this.parentView = parentView;
        }

        /**
         * Creates the cache lazily and then searches the view tree at most once per id while hits
         * keep returning the stored view. With no container view it returns null without caching;
         * a findViewById miss is stored as null, so that id is searched again on the next call.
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

    /**
     * Callback for section-level taps; it receives the row adapter's search content type.
     */
    public interface OnContentTypeClickListener {
        void onContentTypeClick(ContentType var1);
    }
}
