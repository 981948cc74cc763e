/*
 * Forwards a click on a top-level row's delete button to onItemDeleted with the MediaContent's
 * contentId, and ignores it when the listener is null.
 */
package unnamed;

import android.view.View;

final class WishlistDeleteClickListener
  implements View.OnClickListener
{
  final WishlistAdapter.WishlistActionListener listener;
  final MediaContent item;
  
  WishlistDeleteClickListener(WishlistAdapter.WishlistActionListener paramWishlistActionListener, MediaContent paramMediaContent)
  {
    listener = paramWishlistActionListener;
    item = paramMediaContent;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    WishlistAdapter.WishlistActionListener localListener = listener;
    if (localListener != null) {
      // Top-level rows report contentId here, while child rows report MediaItem.itemId through the
      // same callback.
      localListener.onItemDeleted(item.contentId);
    }
  }
}
