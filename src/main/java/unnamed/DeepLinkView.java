/*
 * View contract for deep links: show a parsed link or a link error.
 */
package unnamed;

/**
 * DeepLink view.
 */

public interface DeepLinkView extends LoadingErrorView {

    void showLink(DeepLink deepLink);

    void showLinkError();
}
