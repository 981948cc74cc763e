package unnamed;

import android.os.Bundle;

/**
 * Ties a lazily built presenter and an EventBus registration to lifecycle callbacks.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends BasePresenter<V, ?>> extends w implements MvpView {
    static final eml[] $$delegatedProperties = {(eml) elu.a(new elt(elu.a(BaseMvpFragment.class), "fragmentHelper", "getFragmentHelper()Lcom/meldavik/android/common/util/SHFragmentHelper;")), (eml) elu.a(new elt(elu.a(BaseMvpFragment.class), "presenter", "getPresenter()Lcom/meldavik/android/common/mvp/SHMvpPresenter;"))};
    /**
     * Both are built on first access through createFragmentHelper and createPresenter, so subclass
     * overrides decide their type.
     */
    private final eiu fragmentHelper = eiv.a((elc) new FragmentHelperInitializer());
    private final eiu presenter = eiv.a((elc) new PresenterInitializer());
    private int subscriptionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id survives recreation through the saved bundle, so responses posted to the old id
        // reach the new instance. A fresh start uses hashCode().
        this.subscriptionId = savedInstanceState != null ? savedInstanceState.getInt("keySubscriptionId") : hashCode();
        setContentView(getLayoutRes());
        // This runs before onPostCreate. The new presenter is not attached yet, so onAttach waits
        // for attachFirstTime or restoreState.
        getPresenter().attach((V) this, (BasePresenter<?, ?>) null, this.subscriptionId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering at once delivers responses cached for this id. Between onStop and the next
        // onStart, posts are cached instead.
        EventBus.INSTANCE.register(this.subscriptionId, getPresenter());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A null bundle means a first creation, which builds a new view state. Otherwise the saved
        // view state is restored.
        if (savedInstanceState == null) {
            getPresenter().attachFirstTime();
        } else {
            getPresenter().restoreState(savedInstanceState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.INSTANCE.unregister(this.subscriptionId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        elm.b(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putInt("keySubscriptionId", this.subscriptionId);
        getPresenter().saveState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().detach();
    }

    protected abstract P createPresenter();

    protected FragmentNavigator createFragmentHelper() {
        jw fragmentManager = h();
        elm.a(fragmentManager, "supportFragmentManager");
        return new FragmentNavigator(fragmentManager, 0, 0, 0, 0, 0, 62);
    }

    protected abstract int getLayoutRes();

    public final FragmentNavigator getFragmentHelper() {
        return (FragmentNavigator) this.fragmentHelper.a();
    }

    public final P getPresenter() {
        return (P) this.presenter.a();
    }

    // Lazy initializer producing the fragment helper on first access
    private final class FragmentHelperInitializer extends eln implements elc {
        FragmentHelperInitializer() {
            super(0);
        }

        @Override
        public final Object a() {
            return BaseMvpFragment.this.createFragmentHelper();
        }
    }

    // Lazy initializer producing the presenter on first access
    private final class PresenterInitializer extends eln implements elc {
        PresenterInitializer() {
            super(0);
        }

        @Override
        public final Object a() {
            return BaseMvpFragment.this.createPresenter();
        }
    }
}
