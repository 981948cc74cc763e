/*
 * AppCompatCheckBox styled from R2.Attr.shCheckBoxStyle that can carry a ViewValidator. Checking
 * or unchecking runs validate, and each focus change runs revalidate with the new focus state.
 * With no validator set, both hooks do nothing. isValid and setValid delegate to the Validatable
 * interface's shared implementation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.AppCompatCheckBox;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ThemedCheckBox extends AppCompatCheckBox implements ViewValidator.Validatable {
    private ViewValidator validator;

    @Override
    public final boolean isValid() {
        return ViewValidator.Validatable.DefaultImpls.isValid(this);
    }

    public void setValid(boolean valid) {
        ViewValidator.Validatable.DefaultImpls.setValid(this, valid);
    }

    public ThemedCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 nulls attrs and bit 4 selects shCheckBoxStyle. The one-argument constructor passes
        // 6 and the two-argument one passes 4.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? R2.Attr.shCheckBoxStyle : defStyleAttr);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public ViewValidator getViewValidator() {
        return this.validator;
    }

    public void setViewValidator(ViewValidator viewValidator) {
        this.validator = viewValidator;
    }

    @Override
    public void setChecked(boolean checked) {
        // super runs first, so the validator sees the new checked state.
        super.setChecked(checked);
        ViewValidator viewValidator = getViewValidator();
        // The null check lets the box work with no validator attached.
        if (viewValidator != null) {
            viewValidator.validate();
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        ViewValidator viewValidator = getViewValidator();
        if (viewValidator != null) {
            // gainFocus tells the validator whether focus arrived or left.
            viewValidator.revalidate(gainFocus);
        }
    }

    public ThemedCheckBox(Context context) {
        this(context, null, 0, 6, null);
    }

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
