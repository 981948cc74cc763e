/*
 * Writes each change of a toggle's checked state straight into UserPreferences as the playback
 * setting, through one shared instance.
 */
package unnamed;

import android.widget.CompoundButton;

final class PlaybackSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public static final PlaybackSwitchListener instance = new PlaybackSwitchListener();

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      UserPreferences.INSTANCE.setPlaybackEnabled(isChecked);
   }
}
