/*
 * Lists one section's items as image-and-text tiles and lets signed-in users long-press a
 * non-channel tile to drag it onto a drop zone at the bottom of the screen. The adapter reads
 * items from its section field and binds each SectionItemViewHolder with the item, the section
 * flag and the drag listener; SectionListAdapter also builds these holders directly for double-row
 * sections. A long press makes the holder its tile's drag listener, logs a drag event and starts a
 * drag; the holder hides the tile on drag start and, on drag end, shows it again, detaches itself
 * and reports a drop only inside the zone.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.ImageTextLayout;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SectionItemsAdapter extends BaseRecyclerAdapter {

    /**
     * Replaced by SectionListAdapter on each outer bind; null, or a section with null items, gives
     * zero rows.
     */
    Section section;
    /**
     * Handed to every holder at bind time; when null, drag start, end and drop are not reported.
     */
    SectionItemsAdapter.SectionItemDragListener listener;

    @Override
    public final void bindItem(ClickableViewHolder holder, int position) {
        // Both binding entry points go through bindItemHolder so base binding and item binding
        // always run together.
        bindItemHolder((SectionItemViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((SectionItemViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored; every row is a SectionItemViewHolder.
        return new SectionItemsAdapter.SectionItemViewHolder(parent);
    }

    public int getItemCount() {
        Section section = this.section;
        ArrayList<SectionItem> items;
        Integer count;
        if (section != null && (items = section.items) != null) {
            count = items.size();
        } else {
            count = null;
        }

        return NumberUtils.orZero(count);
    }

    private void bindItemHolder(SectionItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.bindItem((ClickableViewHolder) holder, position);
        Section section = this.section;
        if (section != null) {
            // Reached only when items is non-null, because getItemCount returns 0 otherwise.
            holder.bindItem((SectionItem) section.items.get(position), section.flag, this.listener);
        }
    }

    /**
     * Order seen by an implementation: onDragStart when the tile is hidden, onDragEnd at every
     * drag end, then onItemDropped only if the end point was inside the drop zone.
     */
    public interface SectionItemDragListener {

        void onDragStart();

        void onItemDropped(SectionItem item);

        void onDragEnd();
    }

    public static final class SectionItemViewHolder extends BaseViewHolder implements View.OnDragListener {

        private SectionItem item;
        private SectionItemsAdapter.SectionItemDragListener itemListener;
        private HashMap viewCache;

        public SectionItemViewHolder(ViewGroup parent) {
            super(parent, 2131558553);
        }

        /**
         * The flag matters only for album and channel tiles, where it picks one of two square
         * sizes; other types always get the separate width and height.
         */
        public final void bindItem(final SectionItem sectionItem, boolean useAlternateLayout,
                                   SectionItemDragListener listener) {
            Intrinsics.checkNotNullParameter(sectionItem, "sectionItem");
            this.item = sectionItem;
            this.itemListener = listener;
            // Holds the item type, which decides the tile dimensions below.
            String imageSize = sectionItem.type;

            int width;
            int height;
            // Example: an album with the flag set gets a square of the first square dimension,
            // without it a square of the other; any non-album, non-channel type gets a width and
            // height from two different dimensions.
            if (!Intrinsics.areEqual(imageSize, ContentType.ALBUM.typeName) &&
                    !Intrinsics.areEqual(imageSize, ContentType.CHANNEL.typeName)) {
                width = ResourceHelper.INSTANCE.getDimensionOffset(2131165586);
                height = ResourceHelper.INSTANCE.getDimensionOffset(2131165585);
            } else if (useAlternateLayout) {
                width = ResourceHelper.INSTANCE.getDimensionOffset(2131165587);
                height = ResourceHelper.INSTANCE.getDimensionOffset(2131165587);
            } else {
                width = ResourceHelper.INSTANCE.getDimensionOffset(2131165588);
                height = ResourceHelper.INSTANCE.getDimensionOffset(2131165588);
            }

            ImageTextLayout imageTextLayout = (ImageTextLayout) this.findCachedView(R.ViewId.imageTextLayout);
            imageTextLayout.setImageSize(width, height);
            imageTextLayout = (ImageTextLayout) this.findCachedView(R.ViewId.imageTextLayout);
            imageTextLayout.setImageAndText(sectionItem.artworkImageUrl, (CharSequence) sectionItem.title);
            imageTextLayout = (ImageTextLayout) this.findCachedView(R.ViewId.imageTextLayout);
            imageTextLayout.setTypeIcon(sectionItem.type);
            // Reset on every bind because holders are reused; a holder last bound to a draggable
            // item would otherwise keep its long press for a channel item or after sign-out.
            imageTextLayout.setOnLongClickListener(null);
            // Dragging is offered only to signed-in users and only for non-channel items; the
            // check is made at bind time, not at press time.
            if (UserPreferences.INSTANCE.isLoggedIn() && !Intrinsics.areEqual(sectionItem.type, ContentType.CHANNEL.typeName)) {
                imageTextLayout = (ImageTextLayout) this.findCachedView(R.ViewId.imageTextLayout);
                imageTextLayout.setOnLongClickListener((View.OnLongClickListener) (new View.OnLongClickListener() {
                    public final boolean onLongClick(View it) {
                        ImageTextLayout layout = (ImageTextLayout) SectionItemsAdapter.SectionItemViewHolder.this.findCachedView(R.ViewId.imageTextLayout);
                        // The holder becomes the drag listener only when its tile is pressed, so
                        // only that tile reacts to the drag; it detaches itself when the drag
                        // ends.
                        layout.setOnDragListener((View.OnDragListener) SectionItemsAdapter.SectionItemViewHolder.this);
                        Analytics analytics = Analytics.INSTANCE;
                        long contentId = sectionItem.id;
                        String contentType = sectionItem.type;
                        Intrinsics.checkNotNullParameter(contentType, "contentType");
                        // The drag-start event records the item's id and type.
                        Bundle bundle = Analytics.createBundle();
                        bundle.putLong("content_id", contentId);
                        bundle.putString("content_type", contentType);
                        Analytics.logEvent((AnalyticsEvent) AnalyticsEvent.DragStart.INSTANCE, bundle);
                        // The clip carries no content; the dropped item is taken later from the
                        // holder's item field. Returning startDrag's result marks the long press
                        // handled only when a drag actually began.
                        return ((ImageTextLayout) SectionItemsAdapter.SectionItemViewHolder.this.findCachedView(R.ViewId.imageTextLayout)).startDrag(ClipData.newPlainText((CharSequence) "", (CharSequence) ""), new View.DragShadowBuilder((ImageTextLayout) SectionItemsAdapter.SectionItemViewHolder.this.findCachedView(R.ViewId.imageTextLayout)), (Object) null, Build.VERSION.SDK_INT >= 24 ? 512 : 0);
                    }
                }));
            }

        }

        /**
         * Action 1 is the drag-start event and 4 the drag-end event; any other action, or a null
         * event, returns false.
         */
        public boolean onDrag(View view, DragEvent event) {
            Integer action;
            if (event != null) {
                action = event.getAction();
            } else {
                action = null;
            }
            if (action == null || action.intValue() != 1) {
                if (action == null || action.intValue() != 4) {
                    return false;
                }
                SectionItemsAdapter.SectionItemDragListener listener = this.itemListener;
                if (listener != null) {
                    // onDragEnd is reported before the drop check, so a listener always sees the
                    // end before any drop.
                    listener.onDragEnd();
                }
                ((ImageTextLayout) findCachedView(R.ViewId.imageTextLayout)).setOnDragListener(null);
                ImageTextLayout layout = (ImageTextLayout) findCachedView(R.ViewId.imageTextLayout);
                // The tile hidden at drag start is shown again whether or not the drop counts.
                ViewKt.setInvisible((View) layout, false);
                int dropZoneSize = ResourceHelper.INSTANCE.getDimensionOffset(2131165558);
                WindowManager manager = SystemServicesKt.getWindowManager(ResourceHelper.INSTANCE.getContext2());
                // Example: a height of 2000 from getDeviceWidthHeight and a 200 zone give a top
                // edge of 1800; with a device width of 1080 the zone spans x from 440 to 640, so a
                // drop at (500, 1900) counts and one at (700, 1900) does not.
                int dropZoneTop = WindowManagerKt.getDeviceWidthHeight(manager).y - dropZoneSize;
                int dropZoneLeft = (ResourceHelper.INSTANCE.getDeviceWidth() - dropZoneSize) / 2;
                // The item counts as dropped only inside the zone centred at the bottom of the screen
                if (event.getY() > dropZoneTop && event.getX() > dropZoneLeft && event.getX() < dropZoneSize + dropZoneLeft) {
                    SectionItem item = this.item;
                    // A holder that was never bound has no item and reports no drop.
                    if (item != null) {
                        SectionItemsAdapter.SectionItemDragListener dropListener = this.itemListener;
                        if (dropListener != null) {
                            dropListener.onItemDropped(item);
                        }
                    }
                }
                // Returns true for the end event whether or not the drop landed in the zone.
                return true;
            }
            SectionItemsAdapter.SectionItemDragListener listener = this.itemListener;
            if (listener != null) {
                listener.onDragStart();
            }
            ImageTextLayout layout = (ImageTextLayout) findCachedView(R.ViewId.imageTextLayout);
            // The tile stays hidden while its shadow is dragged; returning true for the start
            // event keeps this view receiving the later end event.
            ViewKt.setInvisible((View) layout, true);
            return true;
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
}
