/*
 * Passes exactly when the wrapped check box is checked, read fresh each time checkValid runs.
 */
package unnamed;

import android.widget.CheckBox;

public final class CheckBoxValidator extends ViewValidator {
   private final CheckBox checkBox;

   public CheckBoxValidator(CheckBox checkBox) {
      super();
      this.checkBox = checkBox;
   }

   @Override
   public final boolean checkValid() {
      return this.checkBox.isChecked();
   }
}
