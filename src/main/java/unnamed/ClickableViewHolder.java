/*
 * View holder that inflates its layout into the given parent and sets or clears a click listener
 * that carries the bound position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ClickableViewHolder extends RecyclerView.ViewHolder {
    public ClickableViewHolder(ViewGroup parent, int layoutRes) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent only
        // supplies layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        Intrinsics.checkParameterIsNotNull(parent, "parent");
    }

    public final void setItemClickListener(int position, Function1<? super Integer, Unit> listener) {
        // A null listener clears any listener left from an earlier bind of this recycled view.
        if (listener == null) {
            this.itemView.setOnClickListener((View.OnClickListener) null);
            return;
        }
        // The position is captured at bind time and handed to ItemClickListener together with the
        // listener.
        this.itemView.setOnClickListener(new ItemClickListener(listener, position));
    }
}
