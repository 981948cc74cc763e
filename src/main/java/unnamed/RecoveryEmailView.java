/*
 * Contract for the e-mail step screen: LoadingErrorView plus a success dialog.
 */
package unnamed;

public interface RecoveryEmailView extends LoadingErrorView {
    void showSuccessDialog();
}
