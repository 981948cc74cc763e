package unnamed;

/**
 *  Активация.
 */
public interface ActivationView extends BaseView {
}
