/*
 * AppCompatEditText styled from R2.Attr.shEditTextStyle that can carry a ViewValidator. Each text
 * change runs validate, and each focus change runs revalidate with whether focus was gained.
 * Without a validator these hooks do nothing. isValid and setValid delegate to the Validatable
 * interface's shared implementation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.AppCompatEditText;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ThemedEditText extends AppCompatEditText implements ViewValidator.Validatable {
    private ViewValidator validator;

    @Override
    public final boolean isValid() {
        return ViewValidator.Validatable.DefaultImpls.isValid(this);
    }

    public void setValid(boolean valid) {
        ViewValidator.Validatable.DefaultImpls.setValid(this, valid);
    }

    public ThemedEditText(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 nulls attrs and bit 4 selects shEditTextStyle. For example, the two-argument
        // constructor passes 4, which keeps attrs but uses the theme style.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? R2.Attr.shEditTextStyle : defStyleAttr);
    }

    public ThemedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        // super runs first, so the validator reads the updated text.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        ViewValidator viewValidator = getViewValidator();
        // The null check covers text changes reported before any validator is set, including those
        // made while the view is being built.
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

    public ThemedEditText(Context context) {
        this(context, null, 0, 6, null);
    }

    public ThemedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
