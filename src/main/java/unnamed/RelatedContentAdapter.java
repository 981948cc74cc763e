/*
 * Shows related content items as image-and-text cells in a recycler view, sizing each cell's image
 * from the device width and a fixed aspect. The aspect given to the adapter is passed to every
 * holder it creates, and each holder's constructor sets the image size once. Both bind entry
 * points route to one private method that runs the base class binding and then fills in image,
 * title and type icon. Replacing the list through the setter redraws every row.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.ImageTextLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class RelatedContentAdapter extends BaseRecyclerAdapter {
    public static final Companion Companion = new Companion();

    /**
     * Chosen once at construction, so every holder from this adapter gets the same height-to-width
     * ratio.
     */
    private final ImageAspect imageSize;

    /**
     * Starts empty so getItemCount returns 0 before any list arrives; the setter swaps this
     * reference for the caller's list.
     */
    private ArrayList<ContentSummary2> relatedContentList = new ArrayList<>();


    public static final class RelatedContentViewHolder extends BaseViewHolder {
        private HashMap<Integer, View> viewCache;

        public RelatedContentViewHolder(final ViewGroup parent, final ImageAspect size) {
            super(parent, R.layout.item_related_content);

            final var screenWidth = ResourceHelper.INSTANCE.getDeviceWidth();
            final var resources = itemView.getContext().getResources();
            // three columns sharing the screen width minus 80dp
            final var gridItemWidth = (screenWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80.0F, resources.getDisplayMetrics())) / 3f;
            final var imageWidth = (int) gridItemWidth;
            // Both casts truncate: with 306.67 the width is 306, RECTANGLE gives (int)(306.67 *
            // 1.6) = 490 and SQUARE gives 306.
            final var imageHeight = (int) (gridItemWidth * size.ratio);
            ((ImageTextLayout) findViewCached(R.id.imageTextLayout)).setImageSize(imageWidth, imageHeight);
        }

        /**
         * Memoizes lookups in a lazily created map; when the container view is null it returns
         * null without caching anything, and a null lookup result is stored but searched again
         * next call because get returns null for it.
         */
        public final View findViewCached(final int id) {
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = viewCache.get(id);
            if (view == null) {
                final View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }
    }

    public RelatedContentAdapter(ImageAspect size) {
        this.imageSize = size;
    }

    /**
     * The value must not be null, since getItemCount calls size on it.
     */
    public final void setRelatedContentList(ArrayList<ContentSummary2> value) {
        relatedContentList = value;
        notifyDataSetChanged();
    }

    @Override
    public final void bindItem(final ClickableViewHolder holder, final int position) {
        // Both binding paths go through bindRelatedContent so the base class step and the content
        // fill always run together.
        bindRelatedContent((RelatedContentViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindRelatedContent((RelatedContentViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new RelatedContentViewHolder(parent, imageSize);
    }

    @Override
    public final int getItemCount() {
        return relatedContentList.size();
    }

    /**
     * Position must index into relatedContentList; the base class binding runs before the cell is
     * filled.
     */
    private void bindRelatedContent(final RelatedContentViewHolder viewHolder, final int position) {
        super.bindItem(viewHolder, position);
        final var relatedContent = relatedContentList.get(position);
        ((ImageTextLayout) viewHolder.findViewCached(R.id.imageTextLayout))
                .setImageAndText(
                        relatedContent.artworkUrl,
                        relatedContent.title
                );
        ((ImageTextLayout) viewHolder.findViewCached(R.id.imageTextLayout)).setTypeIcon(relatedContent.type);
    }

    public enum ImageAspect {
        /**
         * Ratio is height over width: SQUARE 1, RECTANGLE 16 / 10 = 1.6.
         */
        SQUARE(1), RECTANGLE((float) 16 / (float) 10);

        final float ratio;

        private ImageAspect(final float ratio) {
            this.ratio = ratio;
        }

    }

    /**
     * Has no members; the private constructor leaves the static field as its only instance.
     */
    public static final class Companion {
        private Companion() {

        }
    }
}
