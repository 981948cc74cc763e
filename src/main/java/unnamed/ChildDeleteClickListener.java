/*
 * Forwards a click on a child row's delete button to onItemDeleted with the child MediaItem's
 * itemId, and does nothing when the listener is null.
 */
package unnamed;

import android.view.View;

final class ChildDeleteClickListener
  implements View.OnClickListener
{
  final WishlistAdapter.WishlistActionListener listener;
  final MediaItem item;
  
  ChildDeleteClickListener(WishlistAdapter.WishlistActionListener paramWishlistActionListener, MediaItem paramMediaItem)
  {
    listener = paramWishlistActionListener;
    item = paramMediaItem;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    WishlistAdapter.WishlistActionListener localListener = listener;
    // The listener is whatever ChildItemAdapter held at bind time, which stays null if none was
    // ever set.
    if (localListener != null) {
      localListener.onItemDeleted(item.itemId);
    }
  }
}
