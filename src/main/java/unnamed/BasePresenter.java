/*
 * Holds a view, its parcelable view state and the subscription id for one screen, with hooks that
 * subclasses override. Callers attach a view first and then call attachFirstTime or restoreState.
 * Either of those sets the attached flag and runs onAttach. saveState clears the flag, and detach
 * drops the view and parent.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public abstract class BasePresenter<V extends MvpView, VS extends ViewState> {
    private BasePresenter<?, ?> parentPresenter;
    protected Integer subscriptionId;
    private VS viewState;
    private V view;
    private boolean attached;

    public final void attach(V view, BasePresenter<?, ?> parentPresenter, int subscriptionId) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        this.parentPresenter = parentPresenter;
        this.subscriptionId = Integer.valueOf(subscriptionId);
        // onAttach runs here only for a presenter already marked attached by attachFirstTime or
        // restoreState and not cleared since by saveState. A new presenter waits for those calls.
        if (this.attached) {
            onAttach();
        }
    }

    public final void attachFirstTime() {
        this.viewState = createViewState();
        this.attached = true;
        onFirstAttach();
        onAttach();
    }

    public final void restoreState(Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(savedInstanceState, "savedInstanceState");
        // Reads null if nothing was saved under the key, and getViewState then throws.
        this.viewState = savedInstanceState.getParcelable("keyViewState");
        this.attached = true;
        onAttach();
    }

    public final void saveState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        this.attached = false;
        outState.putParcelable("keyViewState", (Parcelable) this.viewState);
    }

    public final void detach() {
        this.view = null;
        this.parentPresenter = null;
    }

    /**
     * Throws a NullPointerException before attach or after detach, so call it only while a view is
     * attached.
     */
    public final V getView() {
        V v = this.view;
        if (v == null) {
            Intrinsics.throwNpe();
        }
        return v;
    }

    public final VS getViewState() {
        VS vs = this.viewState;
        if (vs == null) {
            Intrinsics.throwNpe();
        }
        return vs;
    }

    /**
     * The default returns null, so subclasses that use getViewState must override this.
     */
    protected VS createViewState() {
        return null;
    }

    protected BasePresenter<?, ?> getParentPresenter() {
        return this.parentPresenter;
    }

    protected void onFirstAttach() {
    }

    protected void onAttach() {
    }
}
