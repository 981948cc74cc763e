/*
 * Declares the four calls a presenter uses to fill the channel screen: details, contents, follow
 * state and follower count.
 */
package unnamed;

import java.util.ArrayList;

public interface ChannelDetailsView extends LoadingErrorView {
   void showChannelDetails(ChannelInfo channelDetails);

   void showContents(ArrayList<ContentSummary> list);

   void showFollowState(boolean following);

   void showFollowerCount(long followerCount);
}
