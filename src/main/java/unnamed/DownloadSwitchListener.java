/*
 * Writes each change of a toggle's checked state straight into UserPreferences as the download
 * setting, through one shared instance.
 */
package unnamed;

import android.widget.CompoundButton;

final class DownloadSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public static final DownloadSwitchListener instance = new DownloadSwitchListener();

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      UserPreferences.INSTANCE.setDownloadEnabled(isChecked);
   }
}
