/*
 * Reports a click on a wishlist row as onPlayClicked, but only for items whose type string matches
 * the MOVIE, SERIES or ALBUM type name.
 */
package unnamed;

import android.view.View;

import com.drarafen.core.network.model.common.ContentType;

import java.util.Objects;

final class WishlistItemClickListener
  implements View.OnClickListener
{
  final MediaContent item;
  final WishlistAdapter.WishlistActionListener listener;
  
  WishlistItemClickListener(MediaContent paramMediaContent, WishlistAdapter.WishlistActionListener paramWishlistActionListener)
  {
    item = paramMediaContent;
    listener = paramWishlistActionListener;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    String type = item.type;
    // Objects.equals treats a null type as no match, so clicks on items with a null type or any
    // other type do nothing.
    if ((Objects.equals(type, ContentType.MOVIE.typeName)) || (Objects.equals(type, ContentType.SERIES.typeName)) || (Objects.equals(type, ContentType.ALBUM.typeName)))
    {
      WishlistAdapter.WishlistActionListener localListener = listener;
      if (localListener != null) {
        localListener.onPlayClicked(item);
      }
    }
  }
}
