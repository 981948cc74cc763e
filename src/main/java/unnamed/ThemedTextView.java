/*
 * Abstract AppCompatTextView whose one- and two-argument constructors route through a mask
 * constructor, so the default style attribute is R2.Attr.shTextViewStyle.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ThemedTextView extends AppCompatTextView {
    public ThemedTextView(Context context) {
        // Mask 6 sets both bits, giving null attributes and the default style.
        this(context, null, 0, 6, null);
    }

    public ThemedTextView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and uses the default style.
        this(context, attributeSet, 0, 4, null);
    }

    public ThemedTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    // Mask bit 2 drops the attribute set, bit 4 falls back to the default text view style
    public ThemedTextView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? R2.Attr.shTextViewStyle : i);
    }
}
