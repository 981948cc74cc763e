/*
 * Passes when the field holds at least one character; whitespace counts, so a single space passes
 * and only empty text fails.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

public final class NotEmptyValidator extends ViewValidator {
   private final EditText editText;

   public NotEmptyValidator(EditText editText) {
      super();
      this.editText = editText;
   }

   @Override
   public final boolean checkValid() {
      Editable text = this.editText.getText();
      boolean notEmpty;
      if (text.length() > 0) {
         notEmpty = true;
      } else {
         notEmpty = false;
      }

      return notEmpty;
   }
}
