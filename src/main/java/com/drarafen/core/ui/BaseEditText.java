/*
 * A themed text field that, on the done action or on key code 4 arriving before the input method,
 * hides the keyboard and drops focus. Its constructors use the same mask-based defaulting as the
 * other base views.
 */
package com.drarafen.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ThemedEditText;
import unnamed.ViewKt;

/**
 * The default EditText, based on {@link ThemedEditText}. Hides the keyboard and clears the
 * focus on the done action or the back key.
 */
public final class BaseEditText extends ThemedEditText {
    public BaseEditText(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 2130969204 : defStyleAttr);
    }

    @Override
    public final void onEditorAction(int i) {
        // The keyboard and focus are handled before the superclass action runs. The action is
        // still passed on for every code, done included.
        if (i == EditorInfo.IME_ACTION_DONE) {
            ViewKt.hideKeyboard(this);
            clearFocus();
        }
        super.onEditorAction(i);
    }

    @Override
    public final boolean onKeyPreIme(int i, KeyEvent keyEvent) {
        // A null event or any other key code falls through to the superclass. The matching key is
        // consumed by returning true, so the input method never receives it.
        if (keyEvent == null || keyEvent.getKeyCode() != 4) {
            return super.onKeyPreIme(i, keyEvent);
        }
        ViewKt.hideKeyboard(this);
        clearFocus();
        return true;
    }

    public BaseEditText(Context context) {
        this(context, null, 0, 6, null);
    }

    public BaseEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public BaseEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
