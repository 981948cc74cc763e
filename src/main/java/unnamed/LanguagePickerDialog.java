/*
 * Shows a centered dialog with a number picker of language names, opens it on the current
 * language, and reports the chosen name with a list type to the host when Done is tapped.
 * onViewCreated fills the picker from the languages array, finds the starting position by binary
 * search over selectedLanguage, recolors the selection divider by reflection, and wires the close
 * and Done buttons. Views are looked up through findViewCached, whose per-instance map is emptied
 * in onDestroyView so a recreated layout is looked up afresh. The Done handler reads the picker's
 * value as an index back into the same languages array, so that array must not change while the
 * dialog is open.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.drarafen.R;
import com.drarafen.core.ui.BaseButton;
import com.drarafen.core.ui.BaseImageView;

import java.lang.reflect.Field;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class LanguagePickerDialog extends CenterDialogFragment {
    /**
     * Map from view id to the View found under the fragment's root, filled lazily by
     * findViewCached.
     */
    private HashMap viewCache38;
    /**
     * Name the picker opens on; it must be an entry of languages for the binary search to find it.
     */
    public String selectedLanguage = "";
    /**
     * Display values of the picker, where picker value i shows languages[i]; the binary search
     * needs them in ascending String.compareTo order.
     */
    public String[] languages = new String[0];
    /**
     * Passed back unchanged as the second argument of onLanguageSelected.
     */
    public String listType = "";

    /**
     * Implemented by the host returned through resolveCallback; receives the chosen language name
     * and the listType.
     */
    public interface LanguageSelectedListener {
        void onLanguageSelected(String str, String str2);
    }

    public enum LanguageType {
        APP_LANGUAGE("APP"),
        AUDIO_LANGUAGE("AUDIO");
        
        public final String label;

        private LanguageType(String str) {
            this.label = str;
        }
    }

    /**
     * Looks up the dialog's host; the Done handler casts the result to LanguageSelectedListener
     * and skips the call when it is null.
     */
    public static final Object resolveCallback(LanguagePickerDialog dialog) {
        return dialog.findHost();
    }

    @Override
    public final int getLayoutResId() {
        return 2131558477;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        NumberPicker numberPicker = (NumberPicker) findViewCached(R.ViewId.pickerSettingsLanguage);
        Intrinsics.checkExpressionValueIsNotNull(numberPicker, "pickerSettingsLanguage");
        numberPicker.setDisplayedValues(this.languages);
        numberPicker = (NumberPicker) findViewCached(R.ViewId.pickerSettingsLanguage);
        Intrinsics.checkExpressionValueIsNotNull(numberPicker, "pickerSettingsLanguage");
        // The range runs from 0 to length - 1 so each picker value indexes languages directly;
        // with three languages the range is 0 to 2.
        numberPicker.setMaxValue(this.languages.length - 1);
        numberPicker = (NumberPicker) findViewCached(R.ViewId.pickerSettingsLanguage);
        Intrinsics.checkExpressionValueIsNotNull(numberPicker, "pickerSettingsLanguage");
        String[] languageList = this.languages;
        String startingLanguage = this.selectedLanguage;
        int high = languageList.length - 1;
        int low = 0;
        int index;
        // Binary search for the starting language; -1 when it is not in the list
        while (true) {
            if (low > high) {
                index = -1;
                break;
            }
            // The midpoint is written as (high - low) / 2 + low so the sum of the bounds cannot
            // overflow; with low 0 and high 4 it gives 2.
            index = (high - low) / 2 + low;
            // Example with languages Arabic, English, French and French selected: index 1 compares
            // greater than English so low becomes 2, then index 2 matches and the loop breaks with
            // index 2.
            int compareTo = startingLanguage.compareTo(languageList[index]);
            if (compareTo == 0) {
                break;
            } else if (compareTo > 0) {
                low = index + 1;
            } else {
                high = index - 1;
            }
        }
        numberPicker.setValue(index);
        NumberPicker numberPicker2 = (NumberPicker) findViewCached(R.ViewId.pickerSettingsLanguage);
        Intrinsics.checkExpressionValueIsNotNull(numberPicker2, "pickerSettingsLanguage");
        Context context = getContext();
        // getContext() is null once the fragment is detached; throwNpe then raises a
        // NullPointerException instead of reading a color.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        int color = context.getColor(2131099816);
        // Recolor the picker's selection divider through its private field
        Field[] declaredFields = NumberPicker.class.getDeclaredFields();
        int i = declaredFields.length;
        int i4 = 0;
        while (i4 < i) {
            Field field = declaredFields[i4];
            Intrinsics.checkExpressionValueIsNotNull(field, "pf");
            // Stops at the first field with this name; if NumberPicker declares no such field, the
            // loop ends and the divider keeps its default look.
            if (Intrinsics.areEqual((Object) field.getName(), (Object) "mSelectionDivider")) {
                field.setAccessible(true);
                // Failures of the reflective write are printed and swallowed, so the dialog still
                // opens with the default divider.
                try {
                    field.set(numberPicker2, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e2) {
                    e2.printStackTrace();
                } catch (IllegalAccessException e3) {
                    e3.printStackTrace();
                }
                break;
            } else {
                i4++;
            }
        }
        ((BaseImageView) findViewCached(R.ViewId.imageViewClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LanguagePickerDialog.this.dismiss();
            }
        });
        ((BaseButton) findViewCached(R.ViewId.buttonSettingsDialogDone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The picker's current value indexes languages; that name and listType go to the
                // listener, and the dialog closes whether or not a listener was found.
                LanguageSelectedListener listener = (LanguageSelectedListener) resolveCallback(LanguagePickerDialog.this);
                if (listener != null) {
                    String[] languageList = LanguagePickerDialog.this.languages;
                    NumberPicker picker = (NumberPicker) LanguagePickerDialog.this.findViewCached(R.ViewId.pickerSettingsLanguage);
                    Intrinsics.checkExpressionValueIsNotNull(picker, "pickerSettingsLanguage");
                    listener.onLanguageSelected(languageList[picker.getValue()], LanguagePickerDialog.this.listType);
                }
                LanguagePickerDialog.this.dismiss();
            }
        });
    }

    @Override
    public final View findViewCached(int i) {
        // Returns null without caching when the fragment has no root view; otherwise the first
        // lookup for an id is stored and reused on later calls.
        if (this.viewCache38 == null) {
            this.viewCache38 = new HashMap();
        }
        View view = (View) this.viewCache38.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache38.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void clearViewCache() {
        HashMap viewCache = this.viewCache38;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed layout so findViewCached cannot return them after the view
        // is recreated.
        clearViewCache();
    }
}
