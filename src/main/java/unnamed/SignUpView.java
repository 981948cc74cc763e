/*
 * Steps and checks the sign-up view exposes to SignUpPresenter.
 */
package unnamed;

public interface SignUpView extends LoadingErrorView {
    void showEmailStep();
    void showNameStep();
    void finishSignUp();

    void showUsernameError();
    boolean isPasswordValid();
}
