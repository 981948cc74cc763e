/*
 * Pages through a section's items as hero images in a ViewPager. Album and channel items are
 * filtered out afresh on every call to filteredItems, so getCount and instantiateItem index the
 * same filtered list and positions refer to it, not to section.items. Each page is an inflated
 * view whose image comes from the item's heroImageUrl with a center crop; the view itself is the
 * page key, so isViewFromObject is a reference check and destroyItem removes that view from the
 * container. Clicks on a page go to the listener field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class HeroPagerAdapter extends PagerAdapter {
    /**
     * Assigned by SectionListAdapter just before notifyDataSetChanged; a null section or null item
     * list yields no pages.
     */
    Section section;
    SectionListAdapter.SectionListener listener;

    public int getCount() {
        // The count is recomputed from the current section each time, so after replacing the
        // section the pager must be notified to pick up the new count.
        return NumberUtils.orZero(Integer.valueOf(this.filteredItems().size()));
    }

    public boolean isViewFromObject(View view, Object any) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(any, "any");
        // Holds because instantiateItem returns the page view itself as the key object.
        return Intrinsics.areEqual(view, any);
    }

    public Object instantiateItem(final ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // The position counts filtered items: for items A, album, B, position 1 is B.
        final SectionItem item = (SectionItem) this.filteredItems().get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(2131558554, container,
                false);
        View imageViewSectionPager = view.findViewById(R.ViewId.imageViewSectionPager);
        Intrinsics.checkNotNullExpressionValue(imageViewSectionPager, "view.findViewById<BaseIm…id.imageViewSectionPager)");
        ImageLoader.loadImage((ImageView) imageViewSectionPager, item.heroImageUrl,
                (Transformation) (new CenterCrop()));
        // The listener field is read when the click happens, so a listener assigned after the page
        // was built still receives it.
        view.setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                SectionItem clickedItem = item;
                SectionListAdapter.SectionListener sectionListener = HeroPagerAdapter.this.listener;
                if (sectionListener != null) {
                    sectionListener.onItemClick(clickedItem);
                }

            }
        }));

        // The pager expects instantiateItem to add the page to the container itself before
        // returning its key.
        container.addView(view);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object any) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(any, "any");
        // The key object is the view returned by instantiateItem, so removing it takes the page
        // off screen.
        container.removeView((View) any);
    }

    // Items of the section without albums and channels
    private ArrayList<SectionItem> filteredItems() {
        Section section = this.section;
        ArrayList<SectionItem> items;
        List result;
        if (section != null && (items = section.items) != null) {
            Collection withoutAlbums = new ArrayList();
            for (Object element : (Iterable) items) {
                // Types are compared as strings against ContentType.typeName; an item with a null
                // type fails both comparisons and is kept.
                if (!Intrinsics.areEqual(((SectionItem) element).type, ContentType.ALBUM.typeName)) {
                    withoutAlbums.add(element);
                }
            }

            Collection withoutChannels = new ArrayList();
            for (Object element : (Iterable) withoutAlbums) {
                if (!Intrinsics.areEqual(((SectionItem) element).type, ContentType.CHANNEL.typeName)) {
                    withoutChannels.add(element);
                }
            }

            // Copies the remaining items one to one into a list sized from the filtered
            // collection.
            Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) withoutChannels, 10));
            for (SectionItem item : (Iterable<SectionItem>) withoutChannels) {
                mapped.add(item);
            }
            result = (List) mapped;
        } else {
            // Without a section or items, null is handed to ListUtils.toArrayList.
            result = null;
        }

        return ListUtils.toArrayList(result);
    }
}
