package unnamed;

import android.widget.EditText;

public final class MaxLengthValidator extends ViewValidator {
   private final EditText editText;

   public MaxLengthValidator(EditText editText) {
      super();
      this.editText = editText;
   }

   @Override
   public final boolean checkValid() {
      // Passes when the length is at most the integer resource value, inclusive.
      return this.editText.getText().length() <= ResourceHelper.INSTANCE.getInteger2(2131427345);
   }
}
