/*
 * Enables the target view when validation passes and disables it otherwise, mapping the validity
 * flag straight onto ViewStateHelper.setViewEnabled.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ValidatableView extends ValidatedView<View> {
   public ValidatableView(View targetView, List<? extends ViewValidator.Validatable> validatableList) {
      super(targetView, validatableList);
   }

   @Override
   public final void updateView(View targetView, boolean valid) {
      ViewStateHelper.setViewEnabled(targetView, valid);
   }
}
