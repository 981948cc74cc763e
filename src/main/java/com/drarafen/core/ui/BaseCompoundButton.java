/*
 * A themed compound button built the same way: one- and two-argument constructors pass a mask to
 * the defaulting constructor, which resolves attributes and style before calling the
 * three-argument one.
 */
package com.drarafen.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ThemedCompoundButton;

/**
 * The default compound button view, based on {@link ThemedCompoundButton}.
 */
public final class BaseCompoundButton extends ThemedCompoundButton {
    public BaseCompoundButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public BaseCompoundButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * The style argument is discarded whenever bit 4 is set, and the marker argument is never
     * read.
     */
    public BaseCompoundButton(Context context, AttributeSet attributeSet, int styleResId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 2130969203 : styleResId);
    }

    public BaseCompoundButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The context check runs only after the superclass constructor, so a null context reaches
        // ThemedCompoundButton first.
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
