/*
 * Passes only when the first field meets the same resource minimum that PasswordLengthValidator
 * uses and both fields hold equal text.
 */
package unnamed;

import android.widget.EditText;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordMatchValidator extends ViewValidator {
   private final EditText editTextPassword;
   private final EditText editTextPasswordRepeat;

   public PasswordMatchValidator(EditText editTextPassword, EditText editTextPasswordRepeat) {
      super();
      this.editTextPassword = editTextPassword;
      this.editTextPasswordRepeat = editTextPasswordRepeat;
   }

   @Override
   public final boolean checkValid() {
      int length = this.editTextPassword.getText().length();
      // Both conditions must hold: two matching short entries fail, and a long password fails if
      // the repeat differs.
      return length >= ResourceHelper.INSTANCE.getInteger2(2131427343) && Intrinsics.areEqual(TextViewKt.getTextString(this.editTextPassword), TextViewKt.getTextString(this.editTextPasswordRepeat));
   }
}
