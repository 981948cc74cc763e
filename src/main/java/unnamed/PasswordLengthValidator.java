/*
 * Passes when the password length is at least an integer read from resources each time checkValid
 * runs; a length equal to it passes.
 */
package unnamed;

import android.widget.EditText;

public final class PasswordLengthValidator extends ViewValidator {
   private final EditText editText;

   public PasswordLengthValidator(EditText editText) {
      super();
      this.editText = editText;
   }

   @Override
   public final boolean checkValid() {
      return this.editText.getText().length() >= ResourceHelper.INSTANCE.getInteger2(2131427343);
   }
}
