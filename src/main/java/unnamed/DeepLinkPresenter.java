/*
 * Decides on first attach what to do with the incoming Uri: links whose text contains "open?link"
 * get no action here; otherwise a logged-in user is shown the parsed link and a logged-out user
 * gets the link error.
 */
package unnamed;

import android.net.Uri;
import kotlin.text.StringsKt;

/**
 * DeepLink handler presenter.
 */

public final class DeepLinkPresenter extends BasePresenter<DeepLinkView, BaseViewState> {
    private final Uri uri;

    public DeepLinkPresenter(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void onFirstAttach() {
        String url = String.valueOf(this.uri);
        if (!StringsKt.contains((CharSequence) url, (CharSequence) "open?link", false)) {
            if (UserPreferences.INSTANCE.isLoggedIn()) {
                DeepLinkView view = this.getView();
                DeepLink.Companion companion = DeepLink.companion;
                DeepLink.Companion link = (DeepLink.Companion) null;
                view.showLink(link.parse(this.uri));
            } else {
                this.getView().showLinkError();
            }
        }
    }
}
