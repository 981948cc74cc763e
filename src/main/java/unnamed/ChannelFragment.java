/*
 * Shows the channel discovery screen by handing the base discovery fragment a ChannelPresenter,
 * and remembers views found by id under the current root view until that view is destroyed.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public final class ChannelFragment extends BaseDiscoveryFragment {
    private HashMap viewCache;

    public BasePresenter createPresenter() {
        return (BasePresenter) (new ChannelPresenter());
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A lookup that found nothing is stored as null, so an id missing from the layout is
        // searched again on every call.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View rootView = this.getView();
            // Before the view exists or after it is gone, nothing is cached and the caller gets
            // null.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown so later lookups search the next view hierarchy instead
        // of returning views from the destroyed one.
        this.clearViewCache();
    }
}
