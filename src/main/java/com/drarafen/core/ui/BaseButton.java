/*
 * A themed button whose shorter constructors fill in defaults through a mask and funnel into the
 * three-argument constructor, which hands context, attributes and style to ThemedButton.
 */
package com.drarafen.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ThemedButton;

/**
 * The default button view, based on {@link ThemedButton}.
 */
public final class BaseButton extends ThemedButton {
    public BaseButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public BaseButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);

    }

    /**
     * Bit 2 of the mask replaces the attribute set with null, and bit 4 replaces the style with a
     * fixed default id. For example, mask 6 from the one-argument constructor drops both.
     */
    public BaseButton(Context context, AttributeSet attributeSet, int styleResId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 2130969201 : styleResId);
    }

    public BaseButton(Context context, AttributeSet attributeSet, int styleResId) {
        super(context, attributeSet, styleResId);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
