/*
 * Callback for Branch link creation: when Branch reports no error, the created URL goes to the
 * home presenter of the given MovieDetailsPresenter to be shared. When an error is reported,
 * nothing happens.
 */
package unnamed;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import kotlin.jvm.internal.Intrinsics;

final class MovieDetailsUrlCallback implements Branch.BranchLinkCreateListener {
    final MovieDetailsPresenter presenter;

    @Override
    public final void onLinkCreate(String url, BranchError response) {
        // Branch passes a null error on success. Any non-null error drops the result without a
        // message.
        if (response == null) {
            ActionPresenter homePresenter = MovieDetailsPresenter.presenterOf(this.presenter);
            Intrinsics.checkExpressionValueIsNotNull(url, "url");
            homePresenter.shareContent(url);
        }
    }

    MovieDetailsUrlCallback(MovieDetailsPresenter presenter) {
        this.presenter = presenter;
    }
}
