/*
 * Marker interface that adds nothing to the platform TextWatcher callbacks.
 */
package unnamed;

import android.text.TextWatcher;

public interface EditTextWatcher extends TextWatcher {
}
