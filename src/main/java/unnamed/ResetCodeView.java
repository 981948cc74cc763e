/*
 * Contract for the code step screen: LoadingErrorView plus a success dialog.
 */
package unnamed;

public interface ResetCodeView extends LoadingErrorView {
    void showSuccessDialog();
}
