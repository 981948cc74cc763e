/*
 * Gives dialogs a base that sets gravity value 48 on their content and slides it down into place
 * from one content-height above on the first layout pass. setupContentView must run before that
 * layout, because it registers the one-shot global layout listener that drives the animation. The
 * class supplies a default layout resource and a fixed theme. Views come from an id cache that is
 * filled lazily and cleared in onDestroyView.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import java.util.HashMap;

public abstract class TopSheetFragment extends BaseDialogFragment {
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Returns the listener stored on the given fragment; it is null until that fragment's
     * setupContentView has run.
     */
    public static final ViewTreeObserver.OnGlobalLayoutListener getLayoutListener(TopSheetFragment topSheetFragment) {
        return topSheetFragment.layoutListener;
    }

    /**
     * Unlike the theme, this layout id is not final, so subclasses may supply their own.
     */
    @Override
    protected int getLayoutResId() {
        return 2131558471;
    }

    @Override
    protected final void setupContentView(final View contentView) {
        ViewKt.setViewGravity(contentView, 48);
        // Slide the content in from above once it has been laid out
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Example: content laid out at y=0 with height 300 is moved to y=-300 and then
                // decelerates back to 0 over 500 ms.
                float contentY = contentView.getY();
                contentView.setY(contentY - (float) contentView.getHeight());
                contentView.animate().y(contentY).setDuration(500L).setInterpolator(new DecelerateInterpolator()).start();
                // Removal limits the slide to the first layout pass; otherwise every relayout
                // would restart it.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    public final int getThemeResId() {
        return 2131886319;
    }

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null counts as a miss, so the lookup is retried; with no root view, nothing is
        // cached and null is returned.
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(resId);
            this.viewCache.put(resId, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after destruction keeps a recreated view from receiving views of the
        // old hierarchy.
        this.clearViewCache();
    }
}
