/*
 * Retrofit declarations for the favorites list and for one content item's favorite status, adding
 * and removing it, all on v2 paths.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import com.drarafen.core.network.model.wishlist.AddToWishlistResponseModel;
import com.drarafen.core.network.model.wishlist.GetWishlistResponseModel;
import com.drarafen.core.network.model.wishlist.GetWishlistStatusResponseModel;
import com.drarafen.core.network.model.wishlist.RemoveFromWishlistResponseModel;

/**
 * API-service interface
 */
public interface WishlistApi {
    /**
     * Lists the user's favorites and takes no parameters.
     */
    @GET("user/me/v2/favorite-content-details")
    Call<GetWishlistResponseModel> getWishlist();

    @GET("content/{contentId}/v2/favorite-status")
    Call<GetWishlistStatusResponseModel> getWishlistStatus(@Path("contentId") long contentId);

    /**
     * Adding and removing are both POSTs with no body; only the last path segment differs.
     */
    @POST("content/{contentId}/v2/favorite")
    Call<AddToWishlistResponseModel> addToWishlist(@Path("contentId") long contentId);

    @POST("content/{contentId}/v2/unfavorite")
    Call<RemoveFromWishlistResponseModel> removeFromWishlist(@Path("contentId") long contentId);
}
