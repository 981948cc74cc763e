package unnamed;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Input helpers for edit texts.
 */
public final class InputUtils {
    private InputUtils() {
    }

    /**
     * Adds the filter after the ones the edit text already has, so a length limit does not drop
     * filters set in the layout.
     */
    public static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] extended = Arrays.copyOf(filters, filters.length + 1);
        extended[filters.length] = filter;
        editText.setFilters(extended);
    }
}
