/*
 * View contract for LoginFragment; it declares nothing beyond LoadingErrorView.
 */
package unnamed;

public interface LoginView2 extends LoadingErrorView {
}
