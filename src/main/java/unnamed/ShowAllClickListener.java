/*
 * Forwards a click on a row's show-all link to onShowAllClicked with the row's MediaContent, and
 * ignores the click when no listener was set.
 */
package unnamed;

import android.view.View;

final class ShowAllClickListener
  implements View.OnClickListener
{
  final WishlistAdapter.WishlistActionListener listener;
  final MediaContent item;
  
  ShowAllClickListener(WishlistAdapter.WishlistActionListener paramWishlistActionListener, MediaContent paramMediaContent)
  {
    listener = paramWishlistActionListener;
    item = paramMediaContent;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    WishlistAdapter.WishlistActionListener localListener = listener;
    if (localListener != null) {
      localListener.onShowAllClicked(item);
    }
  }
}
