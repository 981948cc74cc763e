/*
 * Fragment whose presenter is a SignUpEntryPage. It sets the toolbar title and makes the login
 * button call the presenter's onCloseClicked. Views are fetched through an id-keyed cache that is
 * built lazily and emptied when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.drarafen.R.ViewId;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.LargeToolbarLayout;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFragment extends BaseLoadingFragment implements LoginView2 {
    private HashMap viewCache;

    @Override
    public final BasePresenter createPresenter() {
        return (BasePresenter)new SignUpEntryPage();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((LargeToolbarLayout)this.findViewCached(ViewId.toolbarLayout)).setTitle(this.getString(2131820975), false);
        ((BaseButton)this.findViewCached(ViewId.buttonLogin)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public final void onClick(final View view) {
                ((SignUpEntryPage)LoginFragment.this.getPresenter()).onCloseClicked();
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return 2131558518;
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final View findViewCached(final int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(i);
        // A miss is resolved with findViewById on the current root and stored; without a root view
        // the method returns null and caches nothing.
        if (view == null) {
            final View w = this.getView();
            if (w == null) {
                return null;
            }
            view = w.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base teardown so that a recreated layout never receives
        // views from this one.
        this.clearViewCache();
    }
}
