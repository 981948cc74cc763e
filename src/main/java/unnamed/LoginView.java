/*
 * Screen actions the login presenter calls for navigation and error display.
 */
package unnamed;

public interface LoginView extends LoadingErrorView {

    void openMainScreen();

    void openPasswordRecovery();

    void openRegistration();

    void hideError();

    void showError();
}
