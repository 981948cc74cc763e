package unnamed;

/**
 * Common [ViewState] provider
 */
public abstract class BaseViewState implements ViewState {
}
