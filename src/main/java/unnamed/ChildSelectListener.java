/*
 * A Kotlin one-argument function that turns the int it is invoked with into an onChildToggled call
 * for the parent MediaContent, and skips the call when no listener is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChildSelectListener
  extends Lambda
  implements Function1
{
  final WishlistAdapter.WishlistActionListener listener;
  final MediaContent item;
  
  ChildSelectListener(WishlistAdapter.WishlistActionListener paramWishlistActionListener, MediaContent paramMediaContent)
  {
    // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
    super(1);
    listener = paramWishlistActionListener;
    item = paramMediaContent;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    // The argument arrives boxed, and anything other than a Number fails here with
    // ClassCastException.
    int i = ((Number)paramObject).intValue();
    WishlistAdapter.WishlistActionListener localListener = listener;
    if (localListener != null) {
      localListener.onChildToggled(item, i);
    }
    return Unit.INSTANCE;
  }
}
