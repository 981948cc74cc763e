/*
 * Contract ChangePasswordFragment fulfils: toggle the new-password error text and show a success
 * dialog.
 */
package unnamed;

public interface ChangePasswordView extends LoadingErrorView {
    void showError();
    void hideError();
    void showSuccessDialog();
}
