/*
 * Gives dialogs a base that only sets gravity value 17 on their content, with no entry animation.
 * It keeps the same lazily filled id-to-view cache as the sheet fragments and clears it in
 * onDestroyView.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public abstract class CenterDialogFragment extends BaseDialogFragment {
    @Override
    protected void setupContentView(View contentView) {
        ViewKt.setViewGravity(contentView, 17);
    }

    @Override
    public final int getThemeResId() {
        return 2131886320;
    }

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Creates the map on first use and returns the cached view if present. Otherwise it searches
     * the root view and stores the result. It returns null without caching when the fragment has
     * no view yet.
     */
    @Override
    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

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
        // Clearing after super means views from a destroyed hierarchy are never served once the
        // view is recreated.
        this.clearViewCache();
    }
}
