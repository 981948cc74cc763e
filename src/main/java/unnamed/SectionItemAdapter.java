package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.ImageTextLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter that shows a list of {@link SectionItem}s as image tiles,
 * all of them with the same thumbnail shape.
 */
public final class SectionItemAdapter extends BaseRecyclerAdapter {
    /**
     * Companion object for the constants.
     */
    public static final Companion companion = new Companion();

    /**
     * Listener for clicks on individual items in the sections.
     */
    OnItemClickListener itemClickListener;
    /**
     * List of all items shown by the adapter.
     */
    private ArrayList<SectionItem> items = new ArrayList();
    /**
     * The image size to be used for all items in the section.
     */
    private final ThumbnailShape thumbnailShape;

    /**
     * View holder that shows one item of the section.
     */
    public static final class ItemViewHolder extends BaseViewHolder {
        /**
         * Map that holds the cached loaded views
         */
        private HashMap viewCache;

        /**
         * Sizes the image once per holder, because every item shares one shape. For example, a
         * value of 1080 px minus 80dp of 240 px at density 3 gives (1080 - 240) / 3 = 280 px wide.
         * RECTANGLE then gives 448 px tall. Both int casts truncate.
         */
        public ItemViewHolder(ViewGroup parent, ThumbnailShape size) {
            super(parent, 2131558550);
            // width of one of three tiles across the screen, leaving 80dp of spacing
            float itemWidth = (ResourceHelper.INSTANCE.getDeviceWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80.0F, this.itemView.getContext().getResources().getDisplayMetrics())) / 3.0F;
            ((ImageTextLayout) this.findCachedView(R.ViewId.imageTextLayout)).setImageSize((int) itemWidth, (int) (itemWidth * size.aspectRatio));
        }

        /**
         * The cache map is created on first use. A null lookup result is stored, but it reads as a
         * miss, so the lookup is retried on the next call. Returns null without caching when there
         * is no container view.
         */
        @Override
        public final View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(id);
            if (view == null) {
                View containerView = this.getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(id);
                this.viewCache.put(id, view);
            }
            return view;
        }
    }

    /**
     * ThumbnailShape represents the possible shapes of the items in the
     * section, square and rectangle
     */
    public enum ThumbnailShape {
        SQUARE(1.0F),
        RECTANGLE(1.6F);

        /**
         * Multiplier from tile width to tile height. 1.0 keeps tiles square and 1.6 makes them
         * taller than wide.
         */
        final float aspectRatio;

        private ThumbnailShape(float aspecRatio) {
            this.aspectRatio = aspecRatio;
        }
    }

    /**
     * Interface class used to propagate item click events.
     */
    public interface OnItemClickListener {
        void onItemClick(@NonNull SectionItem item);
    }

    /**
     * Companion object for constants.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * @return number of items in the view.
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Creates the view holder for an item.
     *
     * @param parent ViewGroup parent of the items.
     * @param viewType integer representing the view type.
     * @return Created ItemViewHolder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) (new ItemViewHolder(parent, this.thumbnailShape));
    }

    /**
     * Entry point from the base adapter. The cast holds because onCreateViewHolder only ever
     * creates ItemViewHolder.
     */
    @Override
    public final void bindItem(ClickableViewHolder holder, int position) {
        this.bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Binds the actual data to the view holder.
     *
     * @param holder the view holder representing the item at the given position.
     * @param position integer representing the position of the item in the view.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((ItemViewHolder)holder, position);
    }

    /**
     * Initializes the shape size.
     *
     * @param size the shape size to apply to all items
     */
    public SectionItemAdapter(SectionItemAdapter.ThumbnailShape size) {
        super();
        this.thumbnailShape = size;
        this.items = new ArrayList();
    }

    /**
     * Sets the section items used to populate the adapter.
     *
     * @param value the new items
     */
    public final void setItems(@NonNull ArrayList<SectionItem> value) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to that
        // list change what is shown.
        this.items = value;
        this.notifyDataSetChanged();
    }

    /**
     * Binds the section item at the given position to the view holder.
     */
    private void bindItem(ItemViewHolder holder, int position) {
        // The base binding runs first, before this item's content is set.
        super.bindItem((ClickableViewHolder)holder, position);
        SectionItem sectionItem = this.items.get(position);
        // The listener is read at bind time, so setting a new one affects only rows bound
        // afterwards.
        SectionItemAdapter.OnItemClickListener itemClickListener = this.itemClickListener;
        ((ImageTextLayout)holder.findCachedView(R.ViewId.imageTextLayout))
                .setImageAndText(sectionItem.artworkImageUrl, (CharSequence) sectionItem.title);
        ((ImageTextLayout) holder.findCachedView(R.ViewId.imageTextLayout))
                .setTypeIcon(sectionItem.type);
        ((ImageTextLayout) holder.findCachedView(R.ViewId.imageTextLayout))
                .setOnClickListener((View.OnClickListener) (new SectionItemClickListener(itemClickListener, sectionItem)));
    }

}
