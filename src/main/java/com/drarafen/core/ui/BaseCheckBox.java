/*
 * A themed checkbox in which every constructor ends in the three-argument one. The shorter
 * constructors are routed through the mask constructor to supply defaults.
 */
package com.drarafen.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ThemedCheckBox;

/**
 * The default checkbox, based on {@link ThemedCheckBox}.
 */
public final class BaseCheckBox extends ThemedCheckBox {
    /**
     * Mask 4, from the two-argument constructor, keeps the given attributes but swaps the style
     * for the fixed default. Mask 6 also nulls the attributes, and the marker is never read.
     */
    public BaseCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 2130969202 : defStyleAttr);
    }

    public BaseCheckBox(Context context) {
        this(context, null, 0, 6, null);
    }

    public BaseCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public BaseCheckBox(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
