/*
 * Passes only when the whole field text matches Android's built-in Patterns.EMAIL_ADDRESS;
 * matches() fails if anything surrounds the address.
 */
package unnamed;

import android.util.Patterns;
import android.widget.EditText;

public final class EmailValidator extends ViewValidator {
   private final EditText editText;

   public EmailValidator(EditText editText) {
      super();
      this.editText = editText;
   }

   @Override
   public final boolean checkValid() {
      return Patterns.EMAIL_ADDRESS.matcher(this.editText.getText()).matches();
   }
}
