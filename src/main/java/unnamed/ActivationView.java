package unnamed;

/**
 *  Активация.
 */
public interface ActivationView extends MvpView {
}
