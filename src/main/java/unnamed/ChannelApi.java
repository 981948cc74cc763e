package unnamed;

import com.drarafen.core.network.model.channel.FollowChannelResponseModel;
import com.drarafen.core.network.model.channel.GetChannelDetailsResponseModel;
import com.drarafen.core.network.model.channel.GetChannelFollowStatusResponseModel;
import com.drarafen.core.network.model.channel.UnfollowChannelResponseModel;

/**
 * API-service interface
 */
public interface ChannelApi {
    @etg(a = "channels/{channelId}/follow")
    ert<FollowChannelResponseModel> followChannel(@etk(a = "channelId") long channelId);

    /**
     * The details path takes the channel id as a String. The other three calls take it as a long.
     */
    @esx(a = "channels/{channelId}")
    ert<GetChannelDetailsResponseModel> getChannelDetails(@etk(a = "channelId") String channelId);

    /**
     * Same annotation as followChannel; only the path suffix differs.
     */
    @etg(a = "channels/{channelId}/unfollow")
    ert<UnfollowChannelResponseModel> unfollowChannel(@etk(a = "channelId") long channelId);

    @esx(a = "channels/{channelId}/follow-status")
    ert<GetChannelFollowStatusResponseModel> getChannelFollowStatus(@etk(a = "channelId") long channelId);
}
