/*
 * Shows a dialog whose loading container becomes visible only if the dialog stays started for 300
 * ms, so short loads show nothing. onStart posts the delayed reveal to a handler, and onStop
 * removes every pending callback, so a dialog stopped sooner never reveals it. The container is
 * found through the lazily filled id cache, which onDestroyView clears.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.drarafen.R;

import java.util.HashMap;

public final class LoadingFragment extends BaseDialogFragment {
    private boolean loading;
    private HashMap viewCache;
    private final Handler handler = new Handler();

    /**
     * Whether an outside tap dismisses follows the loading field, which this class leaves at its
     * default of false.
     */
    @Override
    public final boolean isDismissOnOutsideTap() {
        return this.loading;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reveal the loading indicator only if loading takes longer than 300 ms
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // This runs only while the dialog is started, since onStop cancels it, so the view
                // it looks up already exists.
                FrameLayout layout = (FrameLayout) LoadingFragment.this.findViewCached(R.id.frameLayoutLoadingContainer);
                ViewKt.setInvisible((View) layout, false);
            }
        }, 300L);
    }

    @Override
    public final void onStop() {
        // A null token removes every callback and message on this handler, including a reveal that
        // has not yet fired.
        this.handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public final int getThemeResId() {
        return 2131886321;
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    protected final int getLayoutResId() {
        return 2131558473;
    }

    @Override
    protected final void setupContentView(View contentView) {
    }

    /**
     * Fills the cache lazily from the root view, treating a cached null as a miss. It returns null
     * without caching while the fragment has no view.
     */
    @Override
    public final View findViewCached(int resId) {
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
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
