/*
 * Keeps a target view in step with a group of validatables: it becomes the listener of each
 * validator and, whenever one reports a change, calls updateView with true only if every
 * validatable is valid.
 */
package unnamed;

import android.view.View;

import java.util.List;

public abstract class ValidatedView<V extends View> implements ViewValidator.ValidationListener {
    private final V targetView;
    private final List<ViewValidator.Validatable> validatables;

    public abstract void updateView(V view, boolean z);

    public ValidatedView(V targetView, List<? extends ViewValidator.Validatable> validatableList) {
        this.targetView = targetView;
        this.validatables = (List<ViewValidator.Validatable>) validatableList;
        for (ViewValidator.Validatable next : this.validatables) {
            ViewValidator viewValidator = next.getViewValidator();
            if (viewValidator != null) {
                // Overwrites any listener the validator had before.
                viewValidator.listener = this;
            }
        }
        // Starts in the invalid state; updateView runs here during construction, before any
        // subclass fields are set.
        updateView(this.targetView, false);
    }

    @Override
    public final void onValidityChanged() {
        for (ViewValidator.Validatable next : this.validatables) {
            if (!next.isValid()) {
                updateView(this.targetView, false);
                return;
            }
        }
        updateView(this.targetView, true);
    }
}
