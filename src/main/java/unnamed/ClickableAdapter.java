/*
 * RecyclerView adapter base that wires the shared onItemClickListener into every holder it binds.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ClickableAdapter<VH extends ClickableViewHolder> extends RecyclerView.Adapter {
    public Function1<? super Integer, Unit> onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to VH, so the adapter must only create holders of that type.
        bindItem((VH) holder, position);
    }

    /**
     * Subclasses that override this must call through to keep the click listener. The listener is
     * reset on every bind, so a recycled holder carries its new position.
     */
    public void bindItem(VH holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.setItemClickListener(position, this.onItemClickListener);
    }
}
