/*
 * Binds section items to image cards in a RecyclerView. Each card loads the first non-empty
 * artwork URL with a center crop and shows a small icon chosen by the item's content type. A tap
 * on the image reports the item id to an optional listener. The item list is a public field read
 * directly by getItemCount and binding, and this class announces no changes to it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseImageView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class SectionAdapter extends BaseCardAdapter {
    /**
     * Backing list; the position passed to onBindViewHolder indexes it directly, so it must not
     * shrink between count and bind.
     */
    public ArrayList<SectionItem> items2 = new ArrayList<>();
    /**
     * Null means taps are ignored. It is read at click time, so setting it later also affects
     * cards that are already bound.
     */
    public ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(BaseCardAdapter.CardViewHolder holder, int position) {
        BaseCardAdapter.CardViewHolder cardHolder = (BaseCardAdapter.CardViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(cardHolder, "holder");
        SectionViewHolder sectionViewHolder;
        // The cast holds because onCreateViewHolder only ever creates SectionViewHolder instances.
        sectionViewHolder = (SectionViewHolder) cardHolder;
        Object obj = this.items2.get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "list[position]");
        final SectionItem sectionItem = (SectionItem) obj;
        Intrinsics.checkParameterIsNotNull(sectionItem, "sectionItemUIModel");
        // Artwork fallback order is artwork3, then artwork2, then artwork. For example, with
        // artwork3 empty and artwork2 set, the second branch loads artwork2. length() is called on
        // artwork3 and artwork2, so both must be non-null.
        boolean isEmpty = true;
        if (((CharSequence) sectionItem.artwork3ImageUrl).length() > 0) {
            isEmpty = false;
        }
        if (!isEmpty) {
            ImageLoader.loadImage(sectionViewHolder.imageView,
                    sectionItem.artwork3ImageUrl,
                    (Transformation) new CenterCrop());
        } else {
            // isEmpty is still true on this path, so from here it reflects artwork2 alone.
            if (((CharSequence) sectionItem.artwork2ImageUrl).length() > 0) {
                isEmpty = false;
            }
            if (!isEmpty) {
                ImageLoader.loadImage(sectionViewHolder.imageView,
                        sectionItem.artwork2ImageUrl,
                        (Transformation) new CenterCrop());
            } else {
                // The last fallback loads artworkImageUrl without checking whether it is empty.
                ImageLoader.loadImage(sectionViewHolder.imageView,
                        sectionItem.artworkImageUrl,
                        (Transformation) new CenterCrop());
            }
        }
        // A fresh listener is set on every bind and replaces the old one, so a recycled card
        // reports the id of the item it shows now.
        sectionViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override   // android.view.View$OnClickListener
            public final void onClick(View view) {
                SectionAdapter.ItemClickListener itemClickListener = SectionAdapter.this.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(sectionItem.id);
                }
            }
        });
        // Matches on the typeName string. Any other value, null included, clears the icon, so a
        // recycled card never keeps the previous item's icon.
        String type = sectionItem.type;
        if (Intrinsics.areEqual((Object) type, (Object) ContentType.ALBUM.typeName)) {
            sectionViewHolder.typeImageView.setImageDrawable(sectionViewHolder.albumIcon);
        } else if (Intrinsics.areEqual((Object) type, (Object) ContentType.MOVIE.typeName)) {
            sectionViewHolder.typeImageView.setImageDrawable(sectionViewHolder.movieIcon);
        } else if (Intrinsics.areEqual((Object) type, (Object) ContentType.SERIES.typeName)) {
            sectionViewHolder.typeImageView.setImageDrawable(sectionViewHolder.seriesIcon);
        } else {
            sectionViewHolder.typeImageView.setImageDrawable(null);
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Not attached to the parent here, because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                2131558648,
                parent,
                false);
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        return (CardViewHolder) new SectionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items2.size();
    }

    /**
     * Receives the numeric id of the tapped item.
     */
    public interface ItemClickListener {
        public void onItemClick(long id);
    }

    /**
     * Holds the image views and the three type icons for one card, so binding does no lookups or
     * resource loads.
     */
    public final class SectionViewHolder extends CardViewHolder {
        BaseImageView imageView;
        BaseImageView typeImageView;
        Drawable movieIcon;
        Drawable albumIcon;
        Drawable seriesIcon;

        public SectionViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            Object object = itemView.findViewById(R.ViewId.imageViewQuickDiscoveryItem);
            Intrinsics.checkExpressionValueIsNotNull(object, "itemView.imageViewQuickDiscoveryItem");
            this.imageView = (BaseImageView) object;
            Object imageView = itemView.findViewById(R.ViewId.imageViewQuickDiscoveryItemType);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.imageViewQuickDiscoveryItemType");
            this.typeImageView = (BaseImageView) imageView;
            // The icons are loaded once when the holder is created, not on every bind.
            this.movieIcon = itemView.getContext().getDrawable(2131231265);
            this.albumIcon = itemView.getContext().getDrawable(2131231266);
            this.seriesIcon = itemView.getContext().getDrawable(2131231268);
        }
    }
}
