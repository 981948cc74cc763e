/*
 * Outer discovery list with one row per Section, drawn as a single-row horizontal list, a
 * double-row grid of tiles, or a hero pager. getItemViewType maps a position to a view type,
 * onCreateViewHolder maps the type to a holder class, and bindSection dispatches on that class to
 * fill the title, the view-all link and the items. Every click, drag and drop inside a row reaches
 * the one SectionListener held here through small wrapper classes; single and double rows capture
 * the listener when bound, while hero pages read it when clicked.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarafen.R;
import com.drarafen.core.ui.BaseTextView;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import androidx.viewpager.widget.PagerAdapter;

public final class SectionListAdapter extends BaseRecyclerAdapter {

    /**
     * When true, the first row is a hero pager and the second a double row.
     */
    private final boolean useHeroLayout;

    /**
     * Wrappers made at bind time keep the listener they saw, so a new listener reaches single and
     * double rows only after they are bound again.
     */
    SectionListAdapter.SectionListener listener;
    ArrayList<Section> sections;

    @Override
    public final void bindItem(ClickableViewHolder holder, int position) {
        bindSection((BaseViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSection((BaseViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Types 1 and 2 are matched explicitly; every other type, including 3, gets a hero holder.
        switch (viewType) {
            case 1:
                return new SectionListAdapter.SingleRowViewHolder(parent);
            case 2:
                return new SectionListAdapter.DoubleRowViewHolder(parent);
            default:
                return new SectionListAdapter.HeroViewHolder(parent);
        }
    }

    private void bindSection(BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bindItem((ClickableViewHolder) holder, position);
        // Dispatches on the holder class created by onCreateViewHolder, which getItemViewType
        // chose for this position.
        if (holder instanceof SingleRowViewHolder) {
            SingleRowViewHolder singleHolder = (SingleRowViewHolder) holder;
            Section section = (Section) this.sections.get(position);
            SectionListener listener = this.listener;
            BaseTextView titleView = (BaseTextView) singleHolder
                    .findCachedView(R.ViewId.textViewSectionTitleSingle);
            titleView.setText((CharSequence) section.title);
            ((BaseTextView) singleHolder.findCachedView(R.ViewId.textViewSectionViewAllSingle))
                    .setOnClickListener((View.OnClickListener) new SingleRowViewAllClickListener(listener, section));
            // The handler turns the clicked position into an item of this section when the click
            // happens.
            singleHolder.itemAdapter.onItemClickListener = (Function1) new SingleRowItemClickHandler(listener, section);
            SectionItemsAdapter itemAdapter = singleHolder.itemAdapter;
            // The section is assigned before notifyDataSetChanged so the inner list redraws from
            // the new items.
            itemAdapter.section = section;
            itemAdapter.notifyDataSetChanged();
            // Inner drag start and end become scroll start and end on the outer listener, and
            // drops become item long clicks.
            singleHolder.itemAdapter.listener =
                    (SectionItemsAdapter.SectionItemDragListener) new SingleRowItemListener(listener);
            return;
        }
        if (holder instanceof DoubleRowViewHolder) {
            DoubleRowViewHolder doubleHolder = (DoubleRowViewHolder) holder;
            Section section = (Section) this.sections.get(position);
            SectionListener listener = this.listener;
            BaseTextView titleView = (BaseTextView) doubleHolder
                    .findCachedView(R.ViewId.textViewSectionTitleDouble);
            titleView.setText((CharSequence) section.title);
            ((BaseTextView) doubleHolder.findCachedView(R.ViewId.textViewSectionViewAllDouble))
                    .setOnClickListener((View.OnClickListener) new DoubleRowViewAllClickListener(listener, section));
            ((LinearLayout) doubleHolder.findCachedView(R.ViewId.linearLayoutFirstRowContainer)).removeAllViews();
            ((LinearLayout) doubleHolder.findCachedView(R.ViewId.linearLayoutSecondRowContainer)).removeAllViews();
            // Both row containers were emptied just above because the holder is reused for other
            // sections; without that, tiles would pile onto the previous ones. index then splits
            // the items between rows.
            int index = 0;
            for (Object element : (Iterable) section.items) {
                int nextIndex = index + 1;
                // Guard that only fires if the index wraps past the largest int.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                SectionItem item = (SectionItem) element;
                // Items alternate between the first and the second row
                LinearLayout row;
                // Example: five items put indices 0, 2 and 4 in the first row and 1 and 3 in the
                // second, so the first row holds one more tile when the count is odd.
                if (index % 2 == 0) {
                    row = (LinearLayout) doubleHolder.findCachedView(R.ViewId.linearLayoutFirstRowContainer);
                } else {
                    row = (LinearLayout) doubleHolder.findCachedView(R.ViewId.linearLayoutSecondRowContainer);
                }
                // A fresh tile holder is created inside the row for every item on every bind,
                // unlike the recycled tiles of single rows.
                SectionItemsAdapter.SectionItemViewHolder itemHolder =
                        new SectionItemsAdapter.SectionItemViewHolder((ViewGroup) row);
                // The section flag picks the same square tile size as in single rows; each tile
                // gets its own drag listener.
                itemHolder.bindItem(item, section.flag,
                        (SectionItemsAdapter.SectionItemDragListener) new DoubleRowItemListener(doubleHolder, section, listener));
                // The handler captures the item itself, so the reported item does not depend on
                // the index passed here.
                itemHolder.setItemClickListener(index, (Function1) new DoubleRowItemClickHandler(item, doubleHolder, section, listener));
                row.addView(itemHolder.itemView);
                index = nextIndex;
            }
            return;
        }
        if (holder instanceof HeroViewHolder) {
            HeroViewHolder heroHolder = (HeroViewHolder) holder;
            Section section = (Section) this.sections.get(position);
            SectionListener listener = this.listener;
            HeroPagerAdapter heroAdapter = heroHolder.heroAdapter;
            // The section is set before notifying so the pager recomputes its page count from the
            // new items.
            heroAdapter.section = section;
            heroAdapter.notifyDataSetChanged();
            // The pager reads this field when a page is clicked, so setting it after the
            // notification still applies to existing pages.
            heroHolder.heroAdapter.listener = listener;
        }
    }

    /**
     * Example: with the hero layout, position 0 gives 3 (hero), 1 gives 2 (double) and later
     * positions 1 (single); without it, position 0 gives 2 and every later position 1.
     */
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return this.useHeroLayout ? 3 : 2;
            case 1:
                return this.useHeroLayout ? 2 : 1;
            default:
                return 1;
        }
    }

    public int getItemCount() {
        // One row per section.
        return this.sections.size();
    }

    // Default-arguments constructor: always uses the layout without a hero pager.
    public SectionListAdapter(boolean useHeroLayout, int defaults) {
        this(false);
    }

    /**
     * Receives item and section clicks from all rows, scroll start and end around tile drags, and
     * onItemLongClick for tiles dropped in the zone.
     */
    public interface SectionListener {

        void onItemClick(SectionItem item);

        void onSectionClick(Section section);

        void onScrollStart();

        void onScrollEnd();

        void onItemLongClick(SectionItem item);
    }

    public SectionListAdapter(boolean useHeroLayout) {
        this.useHeroLayout = useHeroLayout;
        // Starts empty so the adapter shows no rows until sections are assigned.
        this.sections = new ArrayList();
    }

    public SectionListAdapter() {
        // Goes through the two-argument constructor and so ends without the hero layout.
        this(false, 1);
    }

    public static final class SingleRowViewHolder extends BaseViewHolder {

        /**
         * Created once per holder and attached to its RecyclerView; each bind only swaps the
         * section and listeners on it.
         */
        final SectionItemsAdapter itemAdapter;
        private HashMap viewCache;

        public SingleRowViewHolder(ViewGroup parent) {
            super(parent, 2131558555);
            this.itemAdapter = new SectionItemsAdapter();
            RecyclerView recyclerViewSectionItemsSingle = (RecyclerView) this
                    .findCachedView(R.ViewId.recyclerViewSectionItemsSingle);
            Intrinsics.checkNotNullExpressionValue(recyclerViewSectionItemsSingle,
                    "recyclerViewSectionItemsSingle");
            recyclerViewSectionItemsSingle.setAdapter((RecyclerView.Adapter) this.itemAdapter);
            recyclerViewSectionItemsSingle = (RecyclerView) this
                    .findCachedView(R.ViewId.recyclerViewSectionItemsSingle);
            Intrinsics.checkNotNullExpressionValue(recyclerViewSectionItemsSingle,
                    "recyclerViewSectionItemsSingle");
            // Turns the inner RecyclerView into a horizontal list.
            ViewUtils.setupHorizontalList(recyclerViewSectionItemsSingle);
        }

        /**
         * Remembers views found by id under the holder's container view; a null container returns
         * null without caching.
         */
        public View findCachedView(int i) {
            if (this.viewCache == null)
                this.viewCache = new HashMap();

            View view = (View) this.viewCache.get(i);
            if (view == null) {
                View rootView = this.getContainerView();
                if (rootView == null) return null;

                view = rootView.findViewById(i);
                this.viewCache.put(i, view);
            }

            return view;
        }
    }

    public static final class DoubleRowViewHolder extends BaseViewHolder {
        private HashMap viewCache;

        /**
         * Nothing is set up here; bindSection rebuilds both rows on each bind.
         */
        public DoubleRowViewHolder(ViewGroup parent) {
            super(parent, 2131558551);
        }

        /**
         * Same id-to-view memo as the other holders, keyed by view id.
         */
        public View findCachedView(int i) {
            if (this.viewCache == null)
                this.viewCache = new HashMap();

            View view = (View) this.viewCache.get(i);
            if (view == null) {
                View rootView = this.getContainerView();
                if (rootView == null) return null;

                view = rootView.findViewById(i);
                this.viewCache.put(i, view);
            }

            return view;
        }
    }

    public static final class HeroViewHolder extends BaseViewHolder {

        final HeroPagerAdapter heroAdapter;
        private HashMap viewCache;

        public HeroViewHolder(ViewGroup parent) {
            super(parent, 2131558552);

            // One pager adapter per holder, attached to its ViewPager; bindSection replaces its
            // section and listener.
            this.heroAdapter = new HeroPagerAdapter();
            ViewPager viewPagerHeroItem = (ViewPager) this.findCachedView(R.ViewId.viewPagerHeroItem);
            Intrinsics.checkNotNullExpressionValue(viewPagerHeroItem, "viewPagerHeroItem");
            viewPagerHeroItem.setAdapter((PagerAdapter) this.heroAdapter);
        }

        /**
         * Same id-to-view memo as the other holders.
         */
        public View findCachedView(int i) {
            if (this.viewCache == null)
                this.viewCache = new HashMap();

            View view = (View) this.viewCache.get(i);
            if (view == null) {
                View rootView = this.getContainerView();
                if (rootView == null) return null;

                view = rootView.findViewById(i);
                this.viewCache.put(i, view);
            }

            return view;
        }
    }
}
