/*
 * Drag-only ItemTouchHelper callback that relays reordering to an ItemMoveContract. Each drag step
 * moves the item at once through onItemMove, while the start position and the latest target are
 * tracked, so clearView can report one onItemDrop when the drag ends. Both positions hold -1 when
 * no drag is in progress and are reset after each drag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

public final class PlaylistItemTouchCallback extends ItemTouchHelper.Callback {

    private int dragFromPosition;
    private int dragToPosition;
    private PlaylistItemTouchCallback.ItemMoveContract contract;

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is not enabled, so there is nothing to handle
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so no swipe gesture is enabled and onSwiped is not reached.
        return makeMovementFlags(3, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int currentPosition = viewHolder.getAdapterPosition();
        int newPosition = target.getAdapterPosition();
        this.contract.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Remember where the drag started; the end position follows every move
        if (this.dragFromPosition == -1) {
            this.dragFromPosition = currentPosition;
        }

        this.dragToPosition = newPosition;
        // Returning true tells ItemTouchHelper the move was applied, so the drag continues from
        // the new position.
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Reports a drop only when moves happened and the item ended somewhere else: dragging 1 to
        // 2 to 3 reports (1, 3), while 1 to 2 and back to 1 reports nothing.
        if (this.dragFromPosition != -1 && this.dragToPosition != -1 && this.dragFromPosition != this.dragToPosition) {
            this.contract.onItemDrop(this.dragFromPosition, this.dragToPosition);
        }

        this.dragFromPosition = -1;
        this.dragToPosition = -1;
    }

    public PlaylistItemTouchCallback(PlaylistItemTouchCallback.ItemMoveContract contract) {
        super();
        this.contract = contract;
        this.dragFromPosition = -1;
        this.dragToPosition = -1;
    }

    public interface ItemMoveContract {
        void onItemMove(int oldPosition, int newPosition);

        void onItemDrop(int oldPosition, int newPosition);
    }
}
