/*
 * Passes when the text length reaches an integer read from resources on each call; a length equal
 * to it passes.
 */
package unnamed;

import android.widget.EditText;

public final class MinLengthValidator extends ViewValidator {
   private final EditText editText;

   public MinLengthValidator(EditText editText) {
      super();
      this.editText = editText;
   }

   @Override
   public final boolean checkValid() {
      return this.editText.getText().length() >= ResourceHelper.INSTANCE.getInteger2(2131427342);
   }
}
