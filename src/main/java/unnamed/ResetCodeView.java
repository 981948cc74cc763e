package unnamed;

/**
 * The view for the recovery code step.
 */
public interface ResetCodeView extends BaseView {
    void showSuccessDialog();
}
