/*
 * A themed image view with the usual constructor chain. The short constructors pass a mask that
 * selects a null attribute set and a fixed default style, ending in the three-argument
 * constructor.
 */
package com.drarafen.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ThemedImageView;

/**
 * The default imageview, based on {@link ThemedImageView}.
 */
public final class BaseImageView extends ThemedImageView {
    public BaseImageView(Context context) {
        this(context, null, 0, 6, null);
    }

    public BaseImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * With mask 4 the given attributes stay and only the style is defaulted; with mask 6 both are
     * replaced. A passed style id survives only when bit 4 is clear.
     */
    public BaseImageView(Context context, AttributeSet attributeSet, int styleResId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 2130969205 : styleResId);
    }

    public BaseImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
