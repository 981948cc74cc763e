/*
 * AppCompatButton base whose default style comes from the theme attribute R2.Attr.shButtonStyle,
 * reached through chained constructors.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.AppCompatButton;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ThemedButton extends AppCompatButton {
    public ThemedButton(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask replaces attrs with null and bit 4 replaces defStyleAttr with
        // shButtonStyle. For example, the one-argument constructor passes 6, so both defaults
        // apply.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? R2.Attr.shButtonStyle : defStyleAttr);
    }

    public ThemedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public ThemedButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public ThemedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
