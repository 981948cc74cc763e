/*
 * Receives a created share link from the Branch SDK. When no error is reported, it hands the URL
 * to the album presenter's home presenter for sharing; when an error is reported, it does nothing.
 */
package unnamed;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import kotlin.jvm.internal.Intrinsics;

final class UrlResultCallback implements Branch.BranchLinkCreateListener {
    final AlbumDetailsPresenter presenter;

    UrlResultCallback(AlbumDetailsPresenter albumDetailsPresenter) {
        this.presenter = albumDetailsPresenter;
    }

    @Override
    public final void onLinkCreate(String url, BranchError response) {
        if (response == null) {
            ActionPresenter presenter = AlbumDetailsPresenter.getPresenter(this.presenter);
            Intrinsics.checkExpressionValueIsNotNull(url, "url");
            presenter.shareContent(url);
        }
    }
}
