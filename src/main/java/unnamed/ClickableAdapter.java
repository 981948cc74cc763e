package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableAdapter<VH extends ClickableViewHolder> extends RecyclerView.Adapter {
    /**
     * Receives the item position captured at bind time. Null clears item clicks on the next bind.
     */
    public eld<? super Integer, ejg> onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Unchecked cast. Holders created by subclasses must be of type VH.
        bindItem((VH) holder, position);
    }

    public void bindItem(VH holder, int position) {
        elm.b(holder, "holder");
        holder.setItemClickListener(position, this.onItemClickListener);
    }
}
