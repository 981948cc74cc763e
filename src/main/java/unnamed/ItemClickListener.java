/*
 * Adapts a Kotlin one-argument function into a view click listener: each click calls the function
 * with the position fixed at construction.
 */
package unnamed;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ItemClickListener implements View.OnClickListener {
    final Function1<? super Integer, Unit> listener;
    final int position;

    @Override
    public final void onClick(View view) {
        this.listener.invoke(Integer.valueOf(this.position));
    }

    ItemClickListener(Function1<? super Integer, Unit> listener, int position) {
        this.listener = listener;
        this.position = position;
    }
}
