/*
 * Tracks a boolean validity for one view and tells a single listener when it changes. Subclasses
 * define checkValid; validate and revalidate recompute the state, setValid sets it directly, and
 * the Validatable interface lets a view expose its validator, with DefaultImpls supplying default
 * bodies.
 */
package unnamed;

public abstract class ViewValidator {
    public ValidationListener listener;
    /**
     * Starts false, so a first check that returns false causes no notification.
     */
    boolean valid;

    public interface ValidationListener {
        void onValidityChanged();
    }

    protected abstract boolean checkValid();

    // Re-evaluates validity and notifies the listener only when it changed
    private void refreshValidity() {
        boolean isValid = checkValid();
        if (this.valid != isValid) {
            this.valid = isValid;
            ValidationListener validationListener = this.listener;
            if (validationListener != null) {
                validationListener.onValidityChanged();
                return;
            }
            return;
        }
        this.valid = isValid;
    }

    public final void validate() {
        refreshValidity();
    }

    /**
     * Sets the state without calling checkValid; nothing is sent when the value is unchanged or no
     * listener is set.
     */
    public final void setValid(boolean z) {
        if (this.valid != z) {
            this.valid = z;
            ValidationListener validationListener = this.listener;
            if (validationListener != null) {
                validationListener.onValidityChanged();
            }
        }
    }

    public interface Validatable {
        ViewValidator getViewValidator();

        boolean isValid();

        public final class DefaultImpls {
            public static void setValid(Validatable validatable, boolean z) {
                ViewValidator viewValidator = validatable.getViewValidator();
                if (viewValidator != null) {
                    viewValidator.setValid(z);
                }
            }

            /**
             * A missing validator counts as invalid.
             */
            public static boolean isValid(Validatable validatable) {
                boolean z;
                ViewValidator viewValidator = validatable.getViewValidator();
                if (viewValidator != null) {
                    z = viewValidator.valid;
                } else {
                    z = false;
                }
                return z;
            }
        }
    }

    /**
     * With force, the listener hears once even if nothing changed; e.g. valid false, checkValid
     * false and force true give one call, and force false gives none. A change already notifies
     * inside refreshValidity, so force adds no second call.
     */
    public final void revalidate(boolean force) {
        boolean before = this.valid;
        refreshValidity();
        ValidationListener validationListener = this.listener;
        if (force && before == this.valid && validationListener != null) {
            validationListener.onValidityChanged();
        }
    }
}
