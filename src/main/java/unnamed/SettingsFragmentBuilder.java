/*
 * Builds a SettingsFragment and gives it this builder's argument bundle, which starts out empty.
 */
package unnamed;

import android.os.Bundle;

public final class SettingsFragmentBuilder {
   private final Bundle args = new Bundle();

   public final SettingsFragment build() {
      SettingsFragment fragment = new SettingsFragment();
      fragment.setArguments(this.args);
      return fragment;
   }
}
