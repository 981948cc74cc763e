/*
 * Button that keeps its own checked flag and recolours itself to match it. The constructor reads
 * the checked flag, the two text colors and the two backgrounds from styled attributes.
 * updateState then applies the set for the current state: text color, the tint of each compound
 * drawable, and the background. setChecked, restored instance state and new compound drawables all
 * rerun updateState. The checked flag survives recreation in a Bundle alongside the superclass
 * state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ThemedCompoundButton extends ThemedButton {
    private Drawable checkedBackground;
    private int checkedColor;
    private boolean checked;
    private Drawable uncheckedBackground;
    private int uncheckedColor;

    public ThemedCompoundButton(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 nulls attrs and bit 4 selects shCompoundButtonStyle. The one-argument constructor
        // passes 6 and the two-argument one passes 4.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? R2.Attr.shCompoundButtonStyle : defStyleAttr);
    }

    public ThemedCompoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 is opaque white as an ARGB int, the same value getColor falls back to below when an
        // attribute is missing.
        this.checkedColor = -1;
        this.uncheckedColor = -1;
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Values are resolved from attrs first, then from the style the defStyleAttr theme
        // attribute points to; 0 means no fallback style resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, R2.Styleable.SHCompoundButton, defStyleAttr, 0);
        this.checked = ta.getBoolean(R2.Styleable.SHCompoundButton_checked, false);
        this.checkedColor = ta.getColor(R2.Styleable.SHCompoundButton_checkedColor, -1);
        this.uncheckedColor = ta.getColor(R2.Styleable.SHCompoundButton_uncheckedColor, -1);
        this.checkedBackground = ta.getDrawable(R2.Styleable.SHCompoundButton_checkedBackground);
        this.uncheckedBackground = ta.getDrawable(R2.Styleable.SHCompoundButton_uncheckedBackground);
        // Runs before recycle; the drawables it uses are already held in fields.
        updateState();
        ta.recycle();
    }

    public ThemedCompoundButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public ThemedCompoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_SUPER_STATE", super.onSaveInstanceState());
        bundle.putBoolean("KEY_CHECKED", this.checked);
        return (Parcelable) bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        // Assumes the state is the Bundle built by onSaveInstanceState; any other Parcelable
        // causes a ClassCastException.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("KEY_SUPER_STATE"));
        this.checked = bundle.getBoolean("KEY_CHECKED");
        updateState();
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        // Reapplies the current tint so drawables set later also match the checked state.
        updateState();
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        // Skips updateState when the state does not change.
        if (this.checked != checked) {
            this.checked = checked;
            updateState();
        }
    }

    private final void updateState() {
        int color = this.checked ? this.checkedColor : this.uncheckedColor;
        Drawable background = this.checked ? this.checkedBackground : this.uncheckedBackground;
        // Without a color attribute this is -1, opaque white, in either state.
        setTextColor(color);
        Drawable[] compoundDrawables = getCompoundDrawables();
        Intrinsics.checkExpressionValueIsNotNull(compoundDrawables, "compoundDrawables");
        for (Drawable drawable : compoundDrawables) {
            if (drawable != null) {
                // ColorStateList.valueOf gives the same color in every drawable state. For
                // example, with checked true and checkedColor red, every non-null compound
                // drawable turns red.
                drawable.setTintList(ColorStateList.valueOf(color));
            }
        }
        // A null background for the current state keeps whatever background is already set.
        if (background != null) {
            setBackground(background);
        }
    }
}
