/*
 * Narrows PlayerViewPlugin.BasePlayerViewComponent to a View subtype, adding no members.
 */
package unnamed;

import android.view.View;

public abstract class TypedViewHolder<T extends View> extends PlayerViewPlugin.BasePlayerViewComponent<T> {}
