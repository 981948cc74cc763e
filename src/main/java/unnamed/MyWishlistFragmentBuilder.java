/*
 * Builds WishlistFragment instances; each one gets this builder's single Bundle, which nothing
 * here fills, as its arguments.
 */
package unnamed;

import android.os.Bundle;

public final class MyWishlistFragmentBuilder
{
  private final Bundle arguments = new Bundle();
  
  public final WishlistFragment build()
  {
    WishlistFragment localWishlistFragment = new WishlistFragment();
    localWishlistFragment.setArguments(this.arguments);
    return localWishlistFragment;
  }
}
