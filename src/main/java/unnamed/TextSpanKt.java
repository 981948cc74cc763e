/*
 * Styles the first occurrence of a substring inside a SpannableString with an optional color and
 * an optional typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextSpanKt {
    public static SpannableString addTextAppearanceSpan(SpannableString spannable, String textToSpan, Integer color, Typeface typeface, int defaultsMask) {
        // Bit 2 of defaultsMask replaces color with null and bit 4 replaces typeface with null, so
        // that style is skipped.
        return addTextAppearanceSpan(spannable, textToSpan, (defaultsMask & 2) != 0 ? null : color, (defaultsMask & 4) != 0 ? null : typeface);
    }

    public static final SpannableString addTextAppearanceSpan(SpannableString $this$addTextAppearanceSpan, String textToSpan, Integer color, Typeface typeface) {
        Intrinsics.checkParameterIsNotNull($this$addTextAppearanceSpan, "$this$addTextAppearanceSpan");
        Intrinsics.checkParameterIsNotNull(textToSpan, "textToSpan");
        // The search is case-sensitive, starts at index 0, and only the first match is styled. For
        // example, "Hello world" with "world" gives start 6 and end 11. If the text is absent,
        // start is -1 and setSpan throws.
        int start = StringsKt.indexOf((CharSequence) $this$addTextAppearanceSpan, textToSpan, 0, false);
        int end = textToSpan.length() + start;
        if (color != null) {
            int color2 = color.intValue();
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the match
            // does not take the span.
            $this$addTextAppearanceSpan.setSpan(new ForegroundColorSpan(color2), start, end, 33);
        }
        if (typeface != null) {
            $this$addTextAppearanceSpan.setSpan(new CustomTypefaceSpan(typeface), start, end, 33);
        }
        // Returns the same spannable, modified in place, so calls can be chained.
        return $this$addTextAppearanceSpan;
    }
}
