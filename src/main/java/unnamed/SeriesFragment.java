package unnamed;

import android.view.View;

import java.util.HashMap;

/**
 * Discovery fragment for series.
 */
public final class SeriesFragment
        extends BaseDiscoveryFragment {

    /**
     * Map that holds the cached loaded views
     */
    private HashMap viewCache23;

    /**
     * @return {@link  SeriesPresenter} for this fragment.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new SeriesPresenter();
    }

    @Override
    public final void clearViewCache() {
        HashMap cache = this.viewCache23;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Looks up a view by id, caching the result.
     *
     * @param id Int.
     *
     * @return View.
     */
    @Override
    public final View findViewCached(int id) {
        // The cache is created on first use. Returns null while the fragment has no view. A null
        // lookup is stored but retried on the next call.
        if (this.viewCache23 == null) {
            this.viewCache23 = new HashMap();
        }
        View view = (View) this.viewCache23.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache23.put(id, view);
        }
        return view;
    }

    /**
     * Clear the view cache on view destruction
     */
    @Override
    public final void onDestroyView() {
        // Clearing after super drops views of the destroyed layout, so a recreated view is never
        // served stale entries.
        super.onDestroyView();
        this.clearViewCache();
    }
}
