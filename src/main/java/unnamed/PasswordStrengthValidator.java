/*
 * Checks length only: passes when the text is at least as long as an integer read from resources
 * on each call.
 */
package unnamed;

import android.widget.EditText;

public final class PasswordStrengthValidator extends ViewValidator {
   private final EditText editText;

   public PasswordStrengthValidator(EditText editText) {
      super();
      this.editText = editText;
   }

   @Override
   public final boolean checkValid() {
      return this.editText.getText().length() >= ResourceHelper.INSTANCE.getInteger2(2131427344);
   }
}
