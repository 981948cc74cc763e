/*
 * Gives dialogs a base that sets gravity value 80 on their content and, on the first layout pass,
 * slides the content up into place from one content-height below. setupContentView must run before
 * the view is first laid out, because the animation comes from a one-shot global layout listener
 * it registers. Views are looked up through a cache keyed by resource id. findViewCached fills the
 * cache lazily from the fragment's root view, and onDestroyView empties it.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import java.util.HashMap;

public abstract class BottomSheetFragment extends BaseDialogFragment {
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Returns the listener stored on the given fragment; it is null until that fragment's
     * setupContentView has run.
     */
    public static final ViewTreeObserver.OnGlobalLayoutListener getLayoutListener(BottomSheetFragment fragment) {
        return fragment.layoutListener;
    }

    @Override
    protected final void setupContentView(final View contentView) {
        ViewKt.setViewGravity(contentView, 80);
        // Slide the content in from below once it has been laid out
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Example: if the content is laid out at y=600 with height 400, it jumps to y=1000
                // and then decelerates back to 600 over 500 ms.
                float contentY = contentView.getY();
                contentView.setY(contentY + (float) contentView.getHeight());
                contentView.animate().y(contentY).setDuration(500L).setInterpolator(new DecelerateInterpolator()).start();

                // Removing the listener here makes the slide happen only once; left registered,
                // every later relayout would restart the animation.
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

        // A null entry counts as a miss, so an id that findViewById could not resolve is looked up
        // again on the next call.
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            View rootView = this.getView();
            // With no root view, the method returns null and caches nothing, so a later call after
            // the view exists still works.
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
        // The cache is emptied after the view is destroyed so that a recreated view never gets
        // views from the old hierarchy.
        this.clearViewCache();
    }
}
