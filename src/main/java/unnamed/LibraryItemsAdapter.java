/*
 * Binds a list of ContentSeries to grid tiles in a RecyclerView, sizing each tile from the screen
 * width and the chosen TileShape. For each row, bindItem works out the tile's size and shows or
 * hides the play icon, status label and download indicator based on content type, rental expiry
 * and selection mode. It then loads the cover and title and attaches one click listener per icon;
 * each listener forwards to itemActionListener. setItems and setSelectionMode replace state and
 * redraw every row, while LibraryItemViewHolder caches views looked up by id.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.BuyPaidTypeModel;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.drarafen.core.ui.DownloadIndicatorLayout;
import com.drarafen.feature.home.me.library.MyLibraryImageTextLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.text.StringsKt;

public final class LibraryItemsAdapter extends BaseRecyclerAdapter {
    /**
     * Holds no state; the byte constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Read at bind time to show the download indicator; changing it through setSelectionMode
     * redraws every row.
     */
    private boolean isSelectionMode;
    /**
     * Public and assigned directly; it reaches the tiles through setDarkLayerForDeletion only on
     * the next bind, because assigning it does not redraw anything by itself.
     */
    public boolean isSelectionEnabled;
    final ContentType contentType;
    private final TileShape itemSize;
    /**
     * May be null, since every icon listener checks for null before forwarding. It is read at bind
     * time, so rows already bound keep the old listener until they are bound again.
     */
    public ItemActionListener itemActionListener;
    final View.OnClickListener discoverPageListener;
    /**
     * Backing list for getItemCount and bindItem; positions index straight into it.
     */
    ArrayList<ContentSeries> items;

    @Override
    public void bindItem(final ClickableViewHolder viewHolder, final int n) {
        // Both bind entry points cast the holder and call the private bindItem, so every holder
        // has to come from onCreateViewHolder.
        this.bindItem((LibraryItemsAdapter.LibraryItemViewHolder)viewHolder, n);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        this.bindItem((LibraryItemViewHolder)viewHolder, n);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // viewType is ignored; every row uses the same holder and layout.
        return (RecyclerView.ViewHolder) new LibraryItemViewHolder(viewGroup);
    }

    public LibraryItemsAdapter(final ContentType contentType, final TileShape itemSize, final View.OnClickListener discoverPageListener) {
        super();
        Intrinsics.checkParameterIsNotNull(contentType, "type");
        Intrinsics.checkParameterIsNotNull(itemSize, "size");
        Intrinsics.checkParameterIsNotNull(discoverPageListener, "discoverPageListener");
        this.contentType = contentType;
        this.itemSize = itemSize;
        this.discoverPageListener = discoverPageListener;
        this.items = new ArrayList<ContentSeries>();
    }

    public final void setItems(final ArrayList<ContentSeries> contentSeriesList) {
        Intrinsics.checkParameterIsNotNull(contentSeriesList, "value");
        // The caller's list is kept by reference, not copied, and the full refresh rebinds every
        // visible row.
        this.items = contentSeriesList;
        this.notifyDataSetChanged();
    }

    public final void setSelectionMode(final boolean isSelectionMode) {
        this.isSelectionMode = isSelectionMode;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Rebinds every view of a possibly recycled holder for position n: tile sizes, icon
     * visibility, cover and title. It also attaches fresh download, info, play, delete and
     * long-press listeners built from this item's content, replacing those left from the holder's
     * previous item.
     */
    private void bindItem(final LibraryItemViewHolder libraryItemViewHolder, final int n) {
        Intrinsics.checkParameterIsNotNull(libraryItemViewHolder, "holder");
        // The base class bind runs first; this method then overwrites the tile's views.
        super.bindItem((ClickableViewHolder)libraryItemViewHolder, n);
        final ContentSeries contentSeries = this.items.get(n);
        Intrinsics.checkExpressionValueIsNotNull(contentSeries, "myLibraryItemList[position]");
        final ContentSeries content = contentSeries;
        // Adapter fields are copied into locals once, so every listener built below captures the
        // same listener and content for this bind.
        final boolean isSelectionEnabled = this.isSelectionEnabled;
        final boolean isSelectionMode = this.isSelectionMode;
        final ItemActionListener itemActionListener = this.itemActionListener;
        final float heightRatio = this.itemSize.heightRatio;
        final ContentType contentType = this.contentType;
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(contentType, "type");
        int columns;
        // The decision uses the adapter's content type, not the item's: channel grids get three
        // columns and every other type gets two.
        if (Intrinsics.areEqual((Object)contentType.typeName, (Object)ContentType.CHANNEL.typeName)) {
            columns = 3;
        }
        else {
            columns = 2;
        }
        final int deviceWidth = ResourceHelper.INSTANCE.getDeviceWidth();
        final View itemView = libraryItemViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object)itemView, "itemView");
        final Context context = itemView.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object)context, "itemView.context");
        final Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object)resources, "itemView.context.resources");
        // Unit 1 is dp: the screen width minus (columns + 1) gaps of 20 dp is shared equally by
        // the columns. For example, a 1080 px screen at density 3 with two columns: 60 dp is 180
        // px, and (1080 − 180) / 2 gives a width of 450 px.
        final float itemWidth = (deviceWidth - TypedValue.applyDimension(1, (float)((columns + 1) * 20), resources.getDisplayMetrics())) / columns;
        final MyLibraryImageTextLayout myLibraryImageTextLayout = (MyLibraryImageTextLayout)libraryItemViewHolder.findCachedView(R.ViewId.imageViewLibraryItemCover);
        final int width = (int)itemWidth;
        // The casts truncate; the 450 px RECTANGLE tile above becomes 450 × 1.6 = 720 px tall.
        final int height = (int)(itemWidth * heightRatio);
        final BaseImageView view = (BaseImageView)myLibraryImageTextLayout.findCachedView(R.ViewId.imageViewMyLibraryItemImage);
        Intrinsics.checkExpressionValueIsNotNull((Object)view, "imageViewMyLibraryItemImage");
        // The image, delete overlay and icon overlay get identical sizes so the overlays sit
        // exactly over the cover.
        ViewExtensionsKt.setViewWidthHeight((View)view, width, height);
        final FrameLayout frameLayout = (FrameLayout)myLibraryImageTextLayout.findCachedView(R.ViewId.frameLayoutMyLibraryDeleteItem);
        Intrinsics.checkExpressionValueIsNotNull((Object)frameLayout, "frameLayoutMyLibraryDeleteItem");
        ViewExtensionsKt.setViewWidthHeight((View)frameLayout, width, height);
        final FrameLayout frameLayout2 = (FrameLayout)myLibraryImageTextLayout.findCachedView(R.ViewId.frameLayoutMyLibraryMainIcons);
        Intrinsics.checkExpressionValueIsNotNull((Object)frameLayout2, "frameLayoutMyLibraryMainIcons");
        ViewExtensionsKt.setViewWidthHeight((View)frameLayout2, width, height);
        final MyLibraryImageTextLayout imageViewLibraryItemCover = (MyLibraryImageTextLayout)libraryItemViewHolder.findCachedView(R.ViewId.imageViewLibraryItemCover);
        final String type = content.type;
        final BuyPaidTypeModel buyPaidType = content.buyPaidType;
        final String subtitle = content.subtitle;
        Intrinsics.checkParameterIsNotNull(type, "type");

        // Only rentals with a subtitle are checked. The subtitle is parsed as a network date, and
        // if that moment is already past, the status label is shown and the play icon is hidden.
        if (buyPaidType == BuyPaidTypeModel.Rent && subtitle != null) {
            final long expiresAt = DateUtilsKt.parseNetworkDate(subtitle);
            if (new Date(expiresAt).before(new Date())) {
                ((BaseTextView)imageViewLibraryItemCover.findCachedView(R.ViewId.textViewMyLibraryStatus)).setText(2131820694);
                final BaseImageView imageViewMyLibraryItemPlay = (BaseImageView)imageViewLibraryItemCover.findCachedView(R.ViewId.imageViewMyLibraryItemPlay);
                Intrinsics.checkExpressionValueIsNotNull((Object)imageViewMyLibraryItemPlay, "imageViewMyLibraryItemPlay");
                ViewExtensionsKt.setVisible((View)imageViewMyLibraryItemPlay, false);
                final FrameLayout statusContainer = (FrameLayout)imageViewLibraryItemCover.findCachedView(R.ViewId.textViewMyLibraryStatusContainer);
                Intrinsics.checkExpressionValueIsNotNull((Object)statusContainer, "textViewMyLibraryStatusContainer");
                ViewExtensionsKt.setVisible((View)statusContainer, true);
            }
            else {
                // Rental still valid: the status label is hidden, and play is shown unless the
                // item is a channel.
                final FrameLayout frameLayout3 = (FrameLayout)imageViewLibraryItemCover.findCachedView(R.ViewId.textViewMyLibraryStatusContainer);
                Intrinsics.checkExpressionValueIsNotNull((Object)frameLayout3, "textViewMyLibraryStatusContainer");
                ViewExtensionsKt.setVisible((View)frameLayout3, false);
                final BaseImageView imageViewMyLibraryItemPlay2 = (BaseImageView)imageViewLibraryItemCover.findCachedView(R.ViewId.imageViewMyLibraryItemPlay);
                Intrinsics.checkExpressionValueIsNotNull((Object)imageViewMyLibraryItemPlay2, "imageViewMyLibraryItemPlay");
                ViewExtensionsKt.setVisible((View)imageViewMyLibraryItemPlay2, !Intrinsics.areEqual((Object)type, (Object)ContentType.CHANNEL.typeName));
            }
        }
        else {
            // Non-rentals and rentals with no subtitle get the same treatment as a valid rental.
            final FrameLayout frameLayout3 = (FrameLayout)imageViewLibraryItemCover.findCachedView(R.ViewId.textViewMyLibraryStatusContainer);
            Intrinsics.checkExpressionValueIsNotNull((Object)frameLayout3, "textViewMyLibraryStatusContainer");
            ViewExtensionsKt.setVisible((View)frameLayout3, false);
            final BaseImageView imageViewMyLibraryItemPlay2 = (BaseImageView)imageViewLibraryItemCover.findCachedView(R.ViewId.imageViewMyLibraryItemPlay);
            Intrinsics.checkExpressionValueIsNotNull((Object)imageViewMyLibraryItemPlay2, "imageViewMyLibraryItemPlay");
            ViewExtensionsKt.setVisible((View)imageViewMyLibraryItemPlay2, !Intrinsics.areEqual((Object)type, (Object)ContentType.CHANNEL.typeName));
        }
        final DownloadIndicatorLayout downloadIndicatorLayout = (DownloadIndicatorLayout)imageViewLibraryItemCover.findCachedView(R.ViewId.downloadIndicatorLayout);
        Intrinsics.checkExpressionValueIsNotNull((Object)downloadIndicatorLayout, "downloadIndicatorLayout");
        // The download indicator appears only in selection mode and never for channel items.
        ViewExtensionsKt.setVisible((View)downloadIndicatorLayout, !Intrinsics.areEqual((Object) type, (Object)ContentType.CHANNEL.typeName) && isSelectionMode);
        ((BaseImageView)imageViewLibraryItemCover.findCachedView(R.ViewId.imageViewMyLibraryItemType))
                .setImageResource(Intrinsics.areEqual((Object)type, (Object)ContentType.CHANNEL.typeName) ? 2131231264
                : Intrinsics.areEqual((Object)type, (Object)ContentType.PLAYLIST.typeName) ? 2131231267
                : Intrinsics.areEqual((Object)type, (Object)ContentType.MOVIE.typeName) ? 2131231265
                : Intrinsics.areEqual((Object)type, (Object)ContentType.ALBUM.typeName) ? 2131231266 : 2131231268);

        // Only the adapter's PLAYLIST type checks for blank artwork; every other type binds the
        // artwork URL and title directly.
        if (contentType == ContentType.PLAYLIST) {
            // Playlists without artwork show a placeholder image with the title on top.
            if (StringsKt.isBlank((CharSequence)content.artworkUrl)) {
                final MyLibraryImageTextLayout coverLayout = (MyLibraryImageTextLayout)libraryItemViewHolder.findCachedView(R.ViewId.imageViewLibraryItemCover);
                final Drawable placeholder = ContextCompat.getDrawable(libraryItemViewHolder.parentView.getContext(), 2131230999);
                final CharSequence title = (CharSequence)content.title;
                Intrinsics.checkParameterIsNotNull(title, "text");
                final AppRequestManager glideRequests = GlideAppKt.getAppRequestManager(coverLayout.getContext());
                Intrinsics.checkExpressionValueIsNotNull((Object)glideRequests, "GlideApp.with(context)");
                // Glide is given the placeholder Drawable itself, center-cropped and rounded by a
                // dimension resource, instead of a URL.
                glideRequests.load(placeholder).centerCrop().optionalTransform((Transformation)new RoundedCorners(ResourceHelper.INSTANCE.getDimensionOffset(2131165401)))
                        .into((BaseImageView)coverLayout.findCachedView(R.ViewId.imageViewMyLibraryItemImage));
                final BaseTextView textViewMyLibraryItemText = (BaseTextView)coverLayout.findCachedView(R.ViewId.textViewMyLibraryItemText);
                Intrinsics.checkExpressionValueIsNotNull((Object)textViewMyLibraryItemText, "textViewMyLibraryItemText");
                textViewMyLibraryItemText.setText(title);
            }
            else {
                ((MyLibraryImageTextLayout)libraryItemViewHolder.findCachedView(R.ViewId.imageViewLibraryItemCover)).bindItem(content.artworkUrl, content.title);
            }
        }
        else {
            ((MyLibraryImageTextLayout)libraryItemViewHolder.findCachedView(R.ViewId.imageViewLibraryItemCover)).bindItem(content.artworkUrl, content.title);
        }
        ((MyLibraryImageTextLayout)libraryItemViewHolder.findCachedView(R.ViewId.imageViewLibraryItemCover)).setDarkLayerForDeletion(isSelectionEnabled);
        ((MyLibraryImageTextLayout)libraryItemViewHolder.findCachedView(R.ViewId.imageViewLibraryItemCover)).setDownloadIconClickedListener(new ItemDownloadClickListener(itemActionListener, content));
        ((MyLibraryImageTextLayout)libraryItemViewHolder.findCachedView(R.ViewId.imageViewLibraryItemCover)).setInfoIconClickedListener(new ItemInfoClickListener(itemActionListener, content));
        ((MyLibraryImageTextLayout)libraryItemViewHolder.findCachedView(R.ViewId.imageViewLibraryItemCover)).setPlayIconClickedListener(new ItemPlayClickListener(itemActionListener, content));
        ((MyLibraryImageTextLayout)libraryItemViewHolder.findCachedView(R.ViewId.imageViewLibraryItemCover)).setDeleteIconClickedListener(new ItemDeleteClickListener(itemActionListener, content));
        
        ((MyLibraryImageTextLayout)libraryItemViewHolder.findCachedView(R.ViewId.imageViewLibraryItemCover)).setOnPressedAndHoldListener(new ItemPressAndHoldListener(itemActionListener));
    }

    /**
     * Holder for one library tile; parentView supplies the Context used to load the playlist
     * placeholder.
     */
    public static final class LibraryItemViewHolder extends BaseViewHolder {
        /**
         * Created lazily on the first lookup and maps a view id to the view found for it.
         */
        private HashMap viewCache;
        final ViewGroup parentView;

        public LibraryItemViewHolder(final ViewGroup parentView) {
            super(parentView, 2131558542);
            Intrinsics.checkParameterIsNotNull(parentView, "parent");
            this.parentView = parentView;
        }

        @Override
        public View findCachedView(int n) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            // A miss triggers findViewById once and stores the result. A null result is stored
            // too, but get returns null again, so that id is looked up on every call.
            View view = (View)this.viewCache.get(n);
            if (view == null) {
                final View containerView = this.getContainerView();
                // Without a container view, nothing is cached and null is returned.
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(n);
                this.viewCache.put(n, view);
            }
            return view;
        }
    }

    /**
     * Each per-item callback receives the tapped tile's ContentSeries, while onPressAndHold
     * receives nothing.
     */
    public interface ItemActionListener {
        void onItemInfoClicked(ContentSeries contentSeries);

        void onPressAndHold();

        void onItemDownloadClicked(ContentSeries contentSeries);

        void onItemPlayClicked(ContentSeries contentSeries);

        void onItemDeleteClicked(ContentSeries contentSeries);
    }

    /**
     * heightRatio is height divided by width: SQUARE tiles are as tall as they are wide, and
     * RECTANGLE tiles are 1.6 times as tall.
     */
    public enum TileShape {
        SQUARE(1.0f),
        RECTANGLE(1.6f);

        final float heightRatio;

        TileShape(final float heightRatio) {
            this.heightRatio = heightRatio;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte value is ignored; it only selects this public constructor.
         */
        public Companion(byte marker) {
            this();
        }
    }
}
