/*
 * Puts the given ChannelInfo into a new arguments Bundle under the key "channelDetails" and
 * attaches that one Bundle to every fragment that build returns.
 */
package unnamed;

import android.os.Bundle;

public final class ChannelDetailsFragmentBuilder {
   private final Bundle args;

   public ChannelDetailsFragmentBuilder(ChannelInfo channelDetails) {
      Bundle bundle = new Bundle();
      this.args = bundle;
      this.args.putParcelable("channelDetails", channelDetails);
   }

   public final ChannelDetailsFragment build() {
      ChannelDetailsFragment fragment = new ChannelDetailsFragment();
      fragment.setArguments(this.args);
      return fragment;
   }
}
