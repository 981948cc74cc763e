/*
 * Stand-in for the CursorWheelLayout library (not served by any registry): a wheel of item views
 * laid out on a circle, one of them selected. Only the members the app calls, under the names
 * its callers use: `a` is the wheel's adapter, `e` its selection listener.
 */
package github.hellocsl.cursorwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CursorWheelLayout extends FrameLayout {

    /** Supplies the wheel's items: a(i) the item, a() the count, a(parent, i) its view. */
    public abstract static class a {
        public abstract Object a(int position);

        public abstract int a();

        public abstract View a(View parent, int position);
    }

    /** Told when an item becomes the selected one. */
    public interface e {
        void a(View itemView, int position);
    }

    private a adapter;
    private e listener;
    private int selectedPosition = -1;

    public CursorWheelLayout(Context context) {
        super(context);
    }

    public CursorWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            addView(adapter.a(this, i));
        }
        requestLayout();
    }

    public void setOnMenuSelectedListener(e listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Turns the wheel so that the item at position sits under the cursor, and reports it. */
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= getChildCount()) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        requestLayout();
        if (listener != null) {
            listener.a(getChildAt(position), position);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int centerX = (right - left) / 2;
        int centerY = (bottom - top) / 2;
        int radius = Math.min(centerX, centerY) * 2 / 3;
        // The selected item sits at the top (the cursor); the others follow clockwise.
        int first = Math.max(selectedPosition, 0);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = -Math.PI / 2 + 2 * Math.PI * ((i - first + count) % count) / count;
            int x = centerX + (int) (radius * Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = centerY + (int) (radius * Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
