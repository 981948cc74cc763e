/*
 * Screen contract for the three recovery steps plus closing, on top of LoadingErrorView.
 */
package unnamed;

public interface PasswordRecoveryView extends LoadingErrorView {
    void showResetPassword(String recoveryEmail, String recoveryCode);

    void showRecoveryCode(String recoveryEmail);

    void showRecoveryEmail();

    void close();
}
