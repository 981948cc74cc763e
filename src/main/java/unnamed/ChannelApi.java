/*
 * Retrofit declarations for channel endpoints: follow, unfollow, details and follow status. Each
 * one puts the channel id into the path.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import com.drarafen.core.network.model.channel.FollowChannelResponseModel;
import com.drarafen.core.network.model.channel.GetChannelDetailsResponseModel;
import com.drarafen.core.network.model.channel.GetChannelFollowStatusResponseModel;
import com.drarafen.core.network.model.channel.UnfollowChannelResponseModel;

/**
 * API-service interface
 */
public interface ChannelApi {
    /**
     * POST with no body; the id in the path alone picks the channel.
     */
    @POST("channels/{channelId}/follow")
    Call<FollowChannelResponseModel> followChannel(@Path("channelId") long channelId);

    /**
     * Takes the id as a String, while the other methods here take a long.
     */
    @GET("channels/{channelId}")
    Call<GetChannelDetailsResponseModel> getChannelDetails(@Path("channelId") String channelId);

    @POST("channels/{channelId}/unfollow")
    Call<UnfollowChannelResponseModel> unfollowChannel(@Path("channelId") long channelId);

    /**
     * Read-only status check that goes with followChannel and unfollowChannel.
     */
    @GET("channels/{channelId}/follow-status")
    Call<GetChannelFollowStatusResponseModel> getChannelFollowStatus(@Path("channelId") long channelId);
}
