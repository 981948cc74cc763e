/*
 * A themed text view whose constructors default missing attributes and style through the mask
 * constructor, then call ThemedTextView with the resolved values.
 */
package com.drarafen.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ThemedTextView;

/**
 * The default textview, based on {@link ThemedTextView}.
 */
public final class BaseTextView extends ThemedTextView {
    public BaseTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BaseTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public BaseTextView(Context context, AttributeSet attributeSet, int styleResId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 2130969209 : styleResId);
    }

    /**
     * The null check on context runs only after the superclass constructor, so it cannot stop a
     * null context from reaching ThemedTextView.
     */
    public BaseTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
