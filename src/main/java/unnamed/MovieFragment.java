/*
 * Hosts the movie discovery screen with a MoviePresenter and a lazily filled id-to-view cache that
 * is cleared when the view is destroyed.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public final class MovieFragment extends BaseDiscoveryFragment {

    private HashMap viewCache;

    /**
     * Takes no arguments; unlike the home fragment there is no flag to forward and no adapter
     * override here.
     */
    @Override
    public BasePresenter createPresenter() {
        return new MoviePresenter();
    }

    public MovieFragment() {
    }

    @Override
    public final void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up once and keeps it until the cache is cleared.
    @Override
    public final View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // Null results are cached too, but a null hit is treated as a miss and searched again.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after base teardown so stale views are not reused.
        clearViewCache();
    }
}
