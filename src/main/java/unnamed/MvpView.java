package unnamed;

/**
 * A screen that a BasePresenter drives. Each screen's own view contract extends it.
 */
public interface MvpView {
}
