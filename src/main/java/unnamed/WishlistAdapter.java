/*
 * Turns a list of wishlist MediaContent entries into swipeable rows whose children can appear in
 * two nested lists: a horizontal row of checkboxes used only for series, and a vertical list of
 * child entries. bindItem fills one row per position and wires its buttons to small listener
 * objects that capture the row's item and the adapter's listener at bind time. Each
 * WishlistItemHolder owns its own checkbox and child adapters, which are attached to the nested
 * RecyclerViews once in its constructor and refilled on every bind. All three holder types find
 * views through a per-holder map keyed by view id.
 */
package unnamed;

import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarafen.R;
import com.drarafen.core.network.model.common.ContentType;
import com.drarafen.core.ui.BaseCompoundButton;
import com.drarafen.core.ui.BaseImageView;
import com.drarafen.core.ui.BaseTextView;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Objects;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import kotlin.jvm.functions.Function1;

/**
 * items and listener are package-visible and are read on every bind. Replacing items does not
 * redraw rows by itself, and a change to listener reaches only rows bound afterwards.
 */
public final class WishlistAdapter
  extends BaseRecyclerAdapter
{
  ArrayList<MediaContent> items = new ArrayList<>();
  WishlistActionListener listener;
  
  /**
   * Both bind entry points cast to WishlistItemHolder, which holds for holders made by
   * onCreateViewHolder, and both share one private implementation.
   */
  @Override
  public final void bindItem(ClickableViewHolder paramClickableViewHolder, int paramInt)
  {
    bindItem((WishlistItemHolder)paramClickableViewHolder, paramInt);
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    bindItem((WishlistItemHolder)paramViewHolder, paramInt);
  }
  
  /**
   * Each branch below sets the visibility of every view it touches, because recycled holders keep
   * whatever the previous item left. The series path and the non-series child path return early
   * and skip the hide-all block at the end.
   */
  private void bindItem(WishlistItemHolder paramWishlistItemHolder, int paramInt)
  {
    super.bindItem((ClickableViewHolder)paramWishlistItemHolder, paramInt);
    MediaContent item = items.get(paramInt);
    // Read once, so every listener object created in this bind holds the same value, possibly
    // null.
    WishlistActionListener actionListener = listener;
    ((SwipeLayout)paramWishlistItemHolder.findCachedView(R.ViewId.swipeLayoutWishlistItem)).close();
    ((BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemDelete)).setOnClickListener((View.OnClickListener)new WishlistDeleteClickListener(actionListener, item));
    // ALBUM rows size the image from one dimension id for both sides, giving a square, while other
    // types use two different ids. A null type takes the else branch.
    if (Objects.equals(item.type, ContentType.ALBUM.typeName))
    {
      BaseImageView imageView = (BaseImageView)paramWishlistItemHolder.findCachedView(R.ViewId.imageViewWishlistItem);
      ViewKt.setViewWidthHeight((View)imageView, ResourceHelper.INSTANCE.getDimensionOffset(2131165605), ResourceHelper.INSTANCE.getDimensionOffset(2131165605));
    }
    else
    {
      BaseImageView imageView = (BaseImageView)paramWishlistItemHolder.findCachedView(R.ViewId.imageViewWishlistItem);
      ViewKt.setViewWidthHeight((View)imageView, ResourceHelper.INSTANCE.getDimensionOffset(2131165604), ResourceHelper.INSTANCE.getDimensionOffset(2131165603));
    }
    BaseTextView comingSoonView = (BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistComingSoonStatus);
    ViewKt.setVisible((View)comingSoonView, item.featured);
    BaseImageView artworkView = (BaseImageView)paramWishlistItemHolder.findCachedView(R.ViewId.imageViewWishlistItem);
    // The artwork is loaded with a CenterCrop transformation into the image view sized above.
    ImageLoader.loadImage((ImageView)artworkView, item.artworkUrl, (Transformation) new CenterCrop());
    ((LinearLayout)paramWishlistItemHolder.findCachedView(R.ViewId.linearLayoutWishListContainer)).setOnClickListener((View.OnClickListener)new WishlistItemClickListener(item, actionListener));
    // Example: the title "Dune" with a playable count of 3 gives "Dune (3)", and
    // addTextAppearanceSpan is given "(3)" as the part to style with a resource colour. A count of
    // 0 shows the bare title.
    if (item.getPlayableCount() == 0)
    {
      BaseTextView titleView = (BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemTitle);
      titleView.setText((CharSequence)item.title);
    }
    else
    {
      String countText = "(" + item.getPlayableCount() + ")";
      BaseTextView titleView = (BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemTitle);
      titleView.setText((CharSequence)TextSpanKt.addTextAppearanceSpan(new SpannableString((CharSequence)(item.title + " " + countText)), countText, Integer.valueOf(ResourceHelper.INSTANCE.getColor(2131099928)), null, 4));
    }
    // Any ageDays below 1, including 0 or a negative value, shows a fixed string. Otherwise a
    // value such as 5 is formatted into a string resource as "5".
    if (item.ageDays < 1L)
    {
      BaseTextView dateView = (BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemDate);
      dateView.setText((CharSequence)ResourceHelper.INSTANCE.getString2(2131820842));
    }
    else
    {
      BaseTextView dateView = (BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemDate);
      dateView.setText((CharSequence)ResourceHelper.INSTANCE.getFormattedString(2131820841, String.valueOf(item.ageDays)));
    }
    BaseTextView priceView = (BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemPrice);
    // The price view is shown only for prices above 0, but its text is always set. A double prints
    // through string concatenation, so 4.99 shows as "$4.99" and 5 as "$5.0".
    ViewKt.setVisible((View)priceView, item.price > 0.0);
    BaseTextView priceTextView = (BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemPrice);
    priceTextView.setText((CharSequence)("$" + item.price));
    // Show-all is hidden when there are no children. Otherwise its text depends on whether the
    // type is ALBUM and its compound drawable on item.favorite; its click listener is attached in
    // both cases.
    if (item.children.isEmpty())
    {
      BaseTextView showAllView = (BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemShowAll);
      ViewKt.setVisible((View)showAllView, false);
    }
    else
    {
      BaseTextView showAllView = (BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemShowAll);
      ViewKt.setVisible((View)showAllView, true);
      BaseTextView showAllTextView = (BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemShowAll);
      showAllTextView.setText((CharSequence)ResourceHelper.INSTANCE.getString2(Objects.equals(item.type, ContentType.ALBUM.typeName) ? 2131820852 : 2131820851));
      BaseTextView showAllIconView = (BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemShowAll);
      TextViewKt.setCompoundDrawablesCompat((TextView)showAllIconView, null, null, Integer.valueOf(item.favorite ? 2131230996 : 2131230995), null, 11);
    }
    ((BaseTextView)paramWishlistItemHolder.findCachedView(R.ViewId.textViewWishlistItemShowAll)).setOnClickListener((View.OnClickListener)new ShowAllClickListener(actionListener, item));
    // Nested lists appear only when the item has children and favorite is true; the same flag
    // picked the show-all icon above.
    if ((!item.children.isEmpty()) && (item.favorite))
    {
      RecyclerView verticalList = (RecyclerView)paramWishlistItemHolder.findCachedView(R.ViewId.recyclerViewWishlistChildrenVertical);
      ViewKt.setVisible((View)verticalList, true);
      View dividerEnd = paramWishlistItemHolder.findCachedView(R.ViewId.viewWishlistItemDividerEnd);
      ViewKt.setVisible(dividerEnd, false);
      // Set before childAdapter gets its items, so the child rows bind with this listener for
      // their delete buttons.
      paramWishlistItemHolder.childAdapter.listener = actionListener;
      // Series show their children as checkboxes and list the entries of the checked one
      if (Objects.equals(item.type, ContentType.SERIES.typeName))
      {
        // Only series show the horizontal checkbox list and the middle divider.
        RecyclerView horizontalList = (RecyclerView)paramWishlistItemHolder.findCachedView(R.ViewId.recyclerViewWishlistChildrenHorizontal);
        ViewKt.setVisible((View)horizontalList, true);
        View dividerMiddle = paramWishlistItemHolder.findCachedView(R.ViewId.viewWishlistItemDividerMiddle);
        ViewKt.setVisible(dividerMiddle, true);
        // A new ChildSelectListener replaces the one from the holder's previous item, so checkbox
        // clicks report this row's MediaContent.
        paramWishlistItemHolder.checkboxAdapter.onItemClickListener = (Function1)new ChildSelectListener(actionListener, item);
        ChildCheckboxAdapter checkboxAdapter = paramWishlistItemHolder.checkboxAdapter;
        // The adapter takes the item's own children list rather than a copy, so later changes to
        // that list show after the next refresh.
        checkboxAdapter.items = item.children;
        checkboxAdapter.notifyDataSetChanged();
        ChildItemAdapter childAdapter = paramWishlistItemHolder.childAdapter;
        // For series, the first child with favorite set supplies the vertical list. A series with
        // children but no favorite child shows an empty vertical list.
        for (MediaItem child : item.children)
        {
          // Each return leaves bindItem entirely and skips the final block that hides the nested
          // lists.
          if (child.favorite)
          {
            childAdapter.setItems(child.children);
            return;
          }
        }
        childAdapter.setItems(new ArrayList<>());
        return;
      }
      // Non-series items with favorite set list their children directly in the vertical list, with
      // no checkbox row.
      RecyclerView horizontalList = (RecyclerView)paramWishlistItemHolder.findCachedView(R.ViewId.recyclerViewWishlistChildrenHorizontal);
      ViewKt.setVisible((View)horizontalList, false);
      View dividerMiddle = paramWishlistItemHolder.findCachedView(R.ViewId.viewWishlistItemDividerMiddle);
      ViewKt.setVisible(dividerMiddle, false);
      paramWishlistItemHolder.childAdapter.setItems(item.children);
      return;
    }
    // Reached when there are no children or favorite is false. Every nested list and the middle
    // divider are hidden and the end divider is shown, the reverse of the end divider's state in
    // the expanded branches.
    RecyclerView horizontalList = (RecyclerView)paramWishlistItemHolder.findCachedView(R.ViewId.recyclerViewWishlistChildrenHorizontal);
    ViewKt.setVisible((View)horizontalList, false);
    View dividerMiddle = paramWishlistItemHolder.findCachedView(R.ViewId.viewWishlistItemDividerMiddle);
    ViewKt.setVisible(dividerMiddle, false);
    RecyclerView verticalList = (RecyclerView)paramWishlistItemHolder.findCachedView(R.ViewId.recyclerViewWishlistChildrenVertical);
    ViewKt.setVisible((View)verticalList, false);
    View dividerEnd = paramWishlistItemHolder.findCachedView(R.ViewId.viewWishlistItemDividerEnd);
    ViewKt.setVisible(dividerEnd, true);
  }
  
  @Override
  public final int getItemCount()
  {
    return items.size();
  }
  
  /**
   * The view type is ignored, so every row uses the WishlistItemHolder layout.
   */
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return (RecyclerView.ViewHolder)new WishlistItemHolder(paramViewGroup);
  }
  
  /**
   * Callbacks for row actions. onItemDeleted receives contentId for top-level rows and itemId for
   * child rows, and onChildToggled gets the parent item plus the int that the checkbox adapter's
   * click function is invoked with.
   */
  public static abstract interface WishlistActionListener
  {
    public abstract void onChildToggled(MediaContent paramMediaContent, int paramInt);
    
    public abstract void onItemDeleted(long paramLong);
    
    public abstract void onPlayClicked(MediaContent paramMediaContent);
    
    public abstract void onShowAllClicked(MediaContent paramMediaContent);
  }
  
  /**
   * Binds the parent's children as checkable buttons in the series row. WishlistAdapter.bindItem
   * replaces its items field directly and then calls notifyDataSetChanged; the onItemClickListener
   * assigned there is an inherited field.
   */
  public static final class ChildCheckboxAdapter
    extends BaseRecyclerAdapter
  {
    ArrayList<MediaItem> items = new ArrayList<>();
    
    @Override
    public final void bindItem(ClickableViewHolder paramClickableViewHolder, int paramInt)
    {
      bindCheckbox((ChildCheckboxAdapter.ChildCheckboxHolder)paramClickableViewHolder, paramInt);
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
      bindCheckbox((ChildCheckboxAdapter.ChildCheckboxHolder)paramViewHolder, paramInt);
    }
    
    private void bindCheckbox(ChildCheckboxAdapter.ChildCheckboxHolder paramChildCheckboxHolder, int paramInt)
    {
      super.bindItem((ClickableViewHolder)paramChildCheckboxHolder, paramInt);
      MediaItem item = items.get(paramInt);
      // The checked state is set from item.favorite on every bind, so a recycled button does not
      // keep the previous child's state.
      BaseCompoundButton localBaseCompoundButton = (BaseCompoundButton)paramChildCheckboxHolder.findCachedView(R.ViewId.compoundButtonWishlistChildItem);
      localBaseCompoundButton.setText((CharSequence)item.title);
      ((BaseCompoundButton)paramChildCheckboxHolder.findCachedView(R.ViewId.compoundButtonWishlistChildItem)).setChecked(item.favorite);
    }
    
    @Override
    public final int getItemCount()
    {
      return items.size();
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
      return (RecyclerView.ViewHolder)new ChildCheckboxAdapter.ChildCheckboxHolder(paramViewGroup);
    }
    
    /**
     * Each row's views are looked up once and kept in a lazily created map keyed by view id.
     */
    public static final class ChildCheckboxHolder
      extends BaseViewHolder
    {
      private HashMap<Integer, View> viewCache;
      
      public ChildCheckboxHolder(ViewGroup paramViewGroup)
      {
        super(paramViewGroup, 2131558559);
      }
      
      /**
       * Returns null without caching when the container view is null. On a miss it queries the
       * container; if that also yields null, the null is stored but reads back as a miss, so the
       * lookup repeats next time.
       */
      @Override
      public final View findCachedView(int paramInt)
      {
        if (viewCache == null) {
          viewCache = new HashMap<>();
        }
        View view = viewCache.get(paramInt);
        if (view == null)
        {
          View containerView = getContainerView();
          if (containerView == null) {
            return null;
          }
          view = containerView.findViewById(paramInt);
          viewCache.put(paramInt, view);
        }
        return view;
      }
    }
  }
  
  /**
   * Binds child entries in the vertical list. The listener is set by the parent row's bind before
   * setItems, and items is private, so it changes only through setItems.
   */
  public static final class ChildItemAdapter
    extends BaseRecyclerAdapter
  {
    WishlistAdapter.WishlistActionListener listener;
    private ArrayList<MediaItem> items = new ArrayList<>();
    
    @Override
    public final void bindItem(ClickableViewHolder paramClickableViewHolder, int paramInt)
    {
      bindChildItem((ChildItemAdapter.ChildItemHolder)paramClickableViewHolder, paramInt);
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
    {
      bindChildItem((ChildItemAdapter.ChildItemHolder)paramViewHolder, paramInt);
    }
    
    /**
     * The swipe layout is closed first because a recycled holder may still be swiped open from the
     * previous child, and the delete button then reports this child's itemId.
     */
    private void bindChildItem(ChildItemAdapter.ChildItemHolder paramChildItemHolder, int paramInt)
    {
      super.bindItem((ClickableViewHolder)paramChildItemHolder, paramInt);
      MediaItem item = items.get(paramInt);
      WishlistAdapter.WishlistActionListener actionListener = listener;
      ((SwipeLayout)paramChildItemHolder.findCachedView(R.ViewId.swipeLayoutWishlistChildItem)).close();
      ((BaseTextView)paramChildItemHolder.findCachedView(R.ViewId.textViewWishlistChildItemDelete)).setOnClickListener((View.OnClickListener)new ChildDeleteClickListener(actionListener, item));
      BaseTextView titleView = (BaseTextView)paramChildItemHolder.findCachedView(R.ViewId.textViewWishlistChildItemTitle);
      titleView.setText((CharSequence)item.title);
      BaseTextView subtitleView = (BaseTextView)paramChildItemHolder.findCachedView(R.ViewId.textViewWishlistChildItemSubtitle);
      TextViewKt.setTextIfAvailable((TextView)subtitleView, (CharSequence)item.subtitle);
      BaseTextView durationView = (BaseTextView)paramChildItemHolder.findCachedView(R.ViewId.textViewWishlistChildItemDuration);
      durationView.setText((CharSequence)item.duration);
      BaseTextView comingSoonView = (BaseTextView)paramChildItemHolder.findCachedView(R.ViewId.textViewWishlistChildComingSoonStatus);
      ViewKt.setVisible((View)comingSoonView, item.highlighted);
      // Purchasable children show the purchased icon instead of a price and return early.
      // Otherwise the icon is hidden, through setVisible(false) when highlighted and through
      // setInvisible when not, and the price follows the top-level rule: shown only above 0, with
      // the text always set.
      if (item.purchasable)
      {
        BaseTextView priceView = (BaseTextView)paramChildItemHolder.findCachedView(R.ViewId.textViewWishlistChildItemPrice);
        ViewKt.setVisible((View)priceView, false);
        BaseImageView purchasedView = (BaseImageView)paramChildItemHolder.findCachedView(R.ViewId.imageViewWishlistChildItemPurchased);
        ViewKt.setVisible((View)purchasedView, true);
        return;
      }
      if (item.highlighted)
      {
        BaseImageView purchasedView = (BaseImageView)paramChildItemHolder.findCachedView(R.ViewId.imageViewWishlistChildItemPurchased);
        ViewKt.setVisible((View)purchasedView, false);
      }
      else
      {
        BaseImageView purchasedView = (BaseImageView)paramChildItemHolder.findCachedView(R.ViewId.imageViewWishlistChildItemPurchased);
        ViewKt.setInvisible((View)purchasedView, true);
      }
      BaseTextView priceView = (BaseTextView)paramChildItemHolder.findCachedView(R.ViewId.textViewWishlistChildItemPrice);
      ViewKt.setVisible((View)priceView, item.price > 0.0);
      BaseTextView priceTextView = (BaseTextView)paramChildItemHolder.findCachedView(R.ViewId.textViewWishlistChildItemPrice);
      priceTextView.setText((CharSequence)("$" + item.price));
    }
    
    @Override
    public final int getItemCount()
    {
      return items.size();
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
      return (RecyclerView.ViewHolder)new ChildItemAdapter.ChildItemHolder(paramViewGroup);
    }
    
    /**
     * Keeps the given list rather than a copy and refreshes every row.
     */
    public final void setItems(ArrayList<MediaItem> paramArrayList)
    {
      items = paramArrayList;
      notifyDataSetChanged();
    }
    
    /**
     * Uses the same lazy view-id cache as ChildCheckboxHolder, over a different layout.
     */
    public static final class ChildItemHolder
      extends BaseViewHolder
    {
      private HashMap<Integer, View> viewCache;
      
      public ChildItemHolder(ViewGroup paramViewGroup)
      {
        super(paramViewGroup, 2131558560);
      }
      
      @Override
      public final View findCachedView(int paramInt)
      {
        if (viewCache == null) {
          viewCache = new HashMap<>();
        }
        View view = viewCache.get(paramInt);
        if (view == null)
        {
          View containerView = getContainerView();
          if (containerView == null) {
            return null;
          }
          view = containerView.findViewById(paramInt);
          viewCache.put(paramInt, view);
        }
        return view;
      }
    }
  }
  
  /**
   * Each row owns one ChildCheckboxAdapter and one ChildItemAdapter, so the nested lists of
   * different rows never share adapters. Both are created with the holder and kept across rebinds.
   */
  public static final class WishlistItemHolder
    extends BaseViewHolder
  {
    private HashMap<Integer, View> viewCache;
    final WishlistAdapter.ChildCheckboxAdapter checkboxAdapter = new WishlistAdapter.ChildCheckboxAdapter();
    final WishlistAdapter.ChildItemAdapter childAdapter = new WishlistAdapter.ChildItemAdapter();
    
    /**
     * Attaches the two adapters and runs the list setup helpers once per holder rather than on
     * every bind. The adapter field initializers have run before this body, and viewCache is
     * created on the first findCachedView call.
     */
    public WishlistItemHolder(ViewGroup paramViewGroup)
    {
      super(paramViewGroup, 2131558561);
      RecyclerView localRecyclerView = (RecyclerView)findCachedView(R.ViewId.recyclerViewWishlistChildrenHorizontal);
      localRecyclerView.setAdapter((RecyclerView.Adapter)checkboxAdapter);
      RecyclerView horizontalList = (RecyclerView)findCachedView(R.ViewId.recyclerViewWishlistChildrenHorizontal);
      ViewUtils.setupHorizontalList(horizontalList);
      RecyclerView verticalList = (RecyclerView)findCachedView(R.ViewId.recyclerViewWishlistChildrenVertical);
      verticalList.setAdapter((RecyclerView.Adapter)childAdapter);
      RecyclerView verticalListToSetUp = (RecyclerView)findCachedView(R.ViewId.recyclerViewWishlistChildrenVertical);
      ViewUtils.setupVerticalList(verticalListToSetUp);
    }
    
    @Override
    public final View findCachedView(int paramInt)
    {
      if (viewCache == null) {
        viewCache = new HashMap<>();
      }
      View view = viewCache.get(paramInt);
      if (view == null)
      {
        View containerView = getContainerView();
        if (containerView == null) {
          return null;
        }
        view = containerView.findViewById(paramInt);
        viewCache.put(paramInt, view);
      }
      return view;
    }
  }
}
