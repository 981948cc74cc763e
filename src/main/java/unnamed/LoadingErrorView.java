package unnamed;

/**
 * Virtual base to provide common view contract
 */
public interface LoadingErrorView extends MvpView {
    boolean isRefreshing();

    /**
     * BasePresenter2 shows loading through showLoading but hides it through
     * setLoadingVisible(false).
     */
    void setLoadingVisible(boolean visible);

    void showError(String message);

    void showLoading();
}
