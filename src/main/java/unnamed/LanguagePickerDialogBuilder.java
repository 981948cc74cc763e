/*
 * Packs the language list, the starting language and a type string into an argument Bundle under
 * the keys languages, startingLanguage and type, and attaches that Bundle to a new
 * LanguagePickerDialog in build.
 */
package unnamed;

import android.os.Bundle;

public final class LanguagePickerDialogBuilder {
    private final Bundle args = new Bundle();

    public LanguagePickerDialogBuilder(String[] strArr, String str, String str2) {
        this.args.putStringArray("languages", strArr);
        this.args.putString("startingLanguage", str);
        this.args.putString("type", str2);
    }

    public final LanguagePickerDialog build() {
        LanguagePickerDialog languagePickerDialog = new LanguagePickerDialog();
        languagePickerDialog.setArguments(this.args);
        return languagePickerDialog;
    }
}
