/*
 * Shows a list of content summaries as cells that hold a cover image, a title and a type icon.
 * Cells are sized so that three fit across the screen, with a height set by the ItemSize ratio.
 * setChannelItems swaps in a new list and redraws. A tap on a cell passes that item's id to
 * itemClickListener when one is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.ui.ImageTextLayout;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChannelItemsAdapter extends BaseRecyclerAdapter {
   public static final ChannelItemsAdapter.Companion companion = new ChannelItemsAdapter.Companion();
   /**
    * Held by reference: setChannelItems stores the caller's list without copying, so changes to
    * that list show up at the next redraw.
    */
   ArrayList<ContentSummary> channelItemList;
   public ChannelItemsAdapter.ItemClickListener itemClickListener;
   private final ChannelItemsAdapter.ItemSize size;
   final String type;

   public ChannelItemsAdapter(String type, ChannelItemsAdapter.ItemSize size) {
      super();
      this.type = type;
      this.size = size;
      this.channelItemList = new ArrayList<>();
   }

   private final void bindChannelItem(ChannelItemsAdapter.ChannelItemViewHolder holder, final int position) {
      super.bindItem(holder, position);
      final ContentSummary item = this.channelItemList.get(position);
      // The listener is read at bind time, so assigning itemClickListener later only affects cells
      // bound after the change.
      final ChannelItemsAdapter.ItemClickListener listener = this.itemClickListener;
      ((ImageTextLayout) holder.findViewCached(R.id.imageViewChannelItemCover)).setImageAndText(item.artworkImageUrl, item.title);
      ((ImageTextLayout) holder.findViewCached(R.id.imageViewChannelItemCover)).setTypeIcon(item.type);
      // The position passed to the callback is ignored; the item captured during binding supplies
      // the id.
      holder.setItemClickListener(position, new Function1() {
         @Override
         public final Object invoke(Object clickedPosition) {
            if (listener != null) {
               listener.onItemClick(item.id);
            }

            return Unit.INSTANCE;
         }
      });
   }

   @Override
   public final void bindItem(ClickableViewHolder holder, int position) {
      // Both bind entry points end in bindChannelItem, which calls super.bindItem first.
      this.bindChannelItem((ChannelItemsAdapter.ChannelItemViewHolder) holder, position);
   }

   @Override
   public final int getItemCount() {
      return this.channelItemList.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.bindChannelItem((ChannelItemsAdapter.ChannelItemViewHolder) holder, position);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // viewType is ignored, so every cell gets the same size.
      return new ChannelItemsAdapter.ChannelItemViewHolder(parent, this.size);
   }

   public final void setChannelItems(ArrayList<ContentSummary> value) {
      this.channelItemList = value;
      this.notifyDataSetChanged();
   }

   public static final class ChannelItemViewHolder extends BaseViewHolder {
      private HashMap<Integer, View> viewCache;

      public ChannelItemViewHolder(ViewGroup parent, ChannelItemsAdapter.ItemSize size) {
         super(parent, 2131558540);
         int width = ResourceHelper.INSTANCE.getDeviceWidth();
         View itemView = this.itemView;
         Context context = itemView.getContext();
         Resources resources = context.getResources();
         // three items side by side after 80dp of horizontal spacing
         float itemWidth = ((float) width - TypedValue.applyDimension(1, 80.0F, resources.getDisplayMetrics())) / 3.0F;
         int imageWidth = (int) itemWidth;
         int imageHeight = (int) (itemWidth * size.ratio);
         ((ImageTextLayout) this.findViewCached(R.id.imageViewChannelItemCover)).setImageSize(imageWidth, imageHeight);
      }

      /**
       * Uses the same lazy id cache as the fragment, searched under the container view, and
       * returns null when there is no container.
       */
      public final View findViewCached(int id) {
         if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
         }

         View view = this.viewCache.get(id);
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

   public interface ItemClickListener {
      void onItemClick(long id);
   }

   public static enum ItemSize {
      SQUARE(1.0F),
      RECTANGLE(1.6F);

      /**
       * Height as a multiple of width.
       */
      final float ratio;

      private ItemSize(float ratio) {
         this.ratio = ratio;
      }
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
