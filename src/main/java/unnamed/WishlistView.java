/*
 * Extends LoadingErrorView with showing a wishlist and its active content type.
 */
package unnamed;

import java.util.ArrayList;

public abstract interface WishlistView
  extends LoadingErrorView
{
  public abstract void showWishlist(ArrayList<MediaContent> paramArrayList, String paramString);
}
