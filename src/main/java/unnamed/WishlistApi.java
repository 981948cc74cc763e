package unnamed;

import com.drarafen.core.network.model.wishlist.AddToWishlistResponseModel;
import com.drarafen.core.network.model.wishlist.GetWishlistResponseModel;
import com.drarafen.core.network.model.wishlist.GetWishlistStatusResponseModel;
import com.drarafen.core.network.model.wishlist.RemoveFromWishlistResponseModel;

/**
 * API-service interface
 */
public interface WishlistApi {
    /**
     * Every wishlist path uses the v2 segment.
     */
    @esx(a = "user/me/v2/favorite-content-details")
    ert<GetWishlistResponseModel> getWishlist();

    @esx(a = "content/{contentId}/v2/favorite-status")
    ert<GetWishlistStatusResponseModel> getWishlistStatus(@etk(a = "contentId") long contentId);

    /**
     * addToWishlist and removeFromWishlist differ only in the favorite or unfavorite suffix.
     */
    @etg(a = "content/{contentId}/v2/favorite")
    ert<AddToWishlistResponseModel> addToWishlist(@etk(a = "contentId") long contentId);

    @etg(a = "content/{contentId}/v2/unfavorite")
    ert<RemoveFromWishlistResponseModel> removeFromWishlist(@etk(a = "contentId") long contentId);
}
