/*
 * Base RecyclerView adapter that keeps its items in a list and can size each card when its holder
 * is built. When sizingEnabled is true, each CardViewHolder calls the static helpers during
 * construction. They set the item view's width to the shared card width and derive its height from
 * that width.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseCardAdapter extends RecyclerView.Adapter<BaseCardAdapter.CardViewHolder> {
    public static final Companion Companion = new Companion((byte) 0);
    private boolean sizingEnabled;
    private List<Object> items = new ArrayList<>();

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public CardViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            // The check runs in the constructor, so sizing happens once per holder and not on each
            // bind. A recycled holder keeps the size it got when it was made.
            if (BaseCardAdapter.isSizingEnabled(BaseCardAdapter.this)) {
                BaseCardAdapter.applyCardSize(BaseCardAdapter.this, view);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final boolean isSizingEnabled(BaseCardAdapter adapter) {
        return adapter.sizingEnabled;
    }

    // Sizes the card to the shared card width with a 0.7 height ratio.
    public static final void applyCardSize(BaseCardAdapter adapter, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        CardDimensions dimensions = CardDimensions.INSTANCE;
        layoutParams.width = (int) Math.round((double) CardDimensions.getCardWidth());
        // The height comes from the already rounded width stored in layoutParams. For example, a
        // card width of 200.4 rounds to 200, which gives a height of 140.
        view.getLayoutParams().height = (int) Math.round(((double) view.getLayoutParams().width) * 0.7d);
        // The LayoutParams object is changed in place, and that alone does not trigger a layout
        // pass, so requestLayout is needed.
        view.requestLayout();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
