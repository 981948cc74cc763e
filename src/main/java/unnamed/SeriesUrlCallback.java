/*
 * When share-link creation finishes with no error object, passes the created URL to the
 * presenter's navigator for sharing; on error it does nothing.
 */
package unnamed;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

final class SeriesUrlCallback implements Branch.BranchLinkCreateListener {
    final SeriesDetailsPresenter presenter;

    SeriesUrlCallback(SeriesDetailsPresenter presenter) {
         this.presenter = presenter;
    }

    @Override public final void onLinkCreate(String url, BranchError response) {

        if (response == null) {
            ActionPresenter actionPresenter = SeriesDetailsPresenter.navigatorOf(presenter);
            actionPresenter.shareContent(url);
        }
    }
}
