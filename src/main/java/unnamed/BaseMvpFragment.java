/*
 * Activity base that pairs a screen with a lazily created presenter and sends async responses to
 * it through the EventBus. onCreate fixes a subscription id, inflates the layout and attaches the
 * presenter. onPostCreate then either starts fresh view state or restores it from the Bundle.
 * Between onStart and onStop the presenter is registered on the bus under that id, so responses
 * posted while the activity is stopped wait in the bus cache. onSaveInstanceState writes the id
 * and the presenter state, so a recreated activity keeps receiving responses meant for the
 * instance before it.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BaseMvpFragment<V extends MvpView, P extends BasePresenter<V, ?>> extends AppCompatActivity implements MvpView {
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseMvpFragment.class), "fragmentHelper", "getFragmentHelper()Lcom/meldavik/android/common/util/SHFragmentHelper;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseMvpFragment.class), "presenter", "getPresenter()Lcom/meldavik/android/common/mvp/SHMvpPresenter;"))};
    private final Lazy fragmentHelper = LazyKt.lazy((Function0) new FragmentHelperInitializer());
    private final Lazy presenter = LazyKt.lazy((Function0) new PresenterInitializer());
    private int subscriptionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved id is reused, so responses posted to the old instance's id
        // reach this one. On a fresh start hashCode gives a per-instance id.
        this.subscriptionId = savedInstanceState != null ? savedInstanceState.getInt("keySubscriptionId") : hashCode();
        setContentView(getLayoutRes());
        // The first getPresenter call runs createPresenter through the lazy delegate. For a newly
        // created presenter, attach does not call onAttach; that happens in onPostCreate.
        getPresenter().attach((V) this, (BasePresenter<?, ?>) null, this.subscriptionId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering also flushes any responses cached for this id straight into the presenter's
        // @Subscribe methods.
        EventBus.INSTANCE.register(this.subscriptionId, getPresenter());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A null Bundle means a first launch, so a new view state is created; otherwise the
        // parcelled state is read back.
        if (savedInstanceState == null) {
            getPresenter().attachFirstTime();
        } else {
            getPresenter().restoreState(savedInstanceState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until the next onStart, posts for this id are cached, not delivered.
        EventBus.INSTANCE.unregister(this.subscriptionId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putInt("keySubscriptionId", this.subscriptionId);
        // saveState also clears the presenter's attached flag.
        getPresenter().saveState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view and parent references; the presenter's getView throws after this.
        getPresenter().detach();
    }

    protected abstract P createPresenter();

    protected FragmentNavigator createFragmentHelper() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        return new FragmentNavigator(fragmentManager, 0, 0, 0, 0, 0, 62);
    }

    protected abstract int getLayoutRes();

    /**
     * Built on the first call through createFragmentHelper, then reused for the activity's
     * lifetime.
     */
    public final FragmentNavigator getFragmentHelper() {
        return (FragmentNavigator) this.fragmentHelper.getValue();
    }

    public final P getPresenter() {
        return (P) this.presenter.getValue();
    }

    // Lazy initializer producing the fragment helper on first access
    private final class FragmentHelperInitializer extends Lambda implements Function0 {
        FragmentHelperInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return BaseMvpFragment.this.createFragmentHelper();
        }
    }

    // Lazy initializer producing the presenter on first access
    private final class PresenterInitializer extends Lambda implements Function0 {
        PresenterInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return BaseMvpFragment.this.createPresenter();
        }
    }
}
