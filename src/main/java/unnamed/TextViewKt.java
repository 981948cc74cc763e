/*
 * TextView helpers that show text or hide the view when there is none, read the text as a String,
 * and set compound drawables from resource ids.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewKt {
    public static final void setTextIfAvailable(TextView $this$showTextIfAvailable, CharSequence text) {
        Intrinsics.checkParameterIsNotNull($this$showTextIfAvailable, "$this$showTextIfAvailable");
        // Null or empty text hides the view with GONE (8), which frees its space. Otherwise the
        // view is made VISIBLE (0) before the text is set, so an earlier hide is undone.
        if (text == null || text.length() == 0) {
            $this$showTextIfAvailable.setVisibility(8);
            return;
        }
        $this$showTextIfAvailable.setVisibility(0);
        $this$showTextIfAvailable.setText(text);
    }

    public static final String getTextString(TextView $this$toText) {
        Intrinsics.checkParameterIsNotNull($this$toText, "$this$toText");
        // toString drops any spans the text carries.
        return $this$toText.getText().toString();
    }

    public static void setCompoundDrawables(TextView $this$setCompoundDrawablesCompat, int left, int top, int right, int bottom, int flags) {
        setCompoundDrawables($this$setCompoundDrawablesCompat, left, 0, 0, 0);
    }

    private static void setCompoundDrawables(TextView $this$setCompoundDrawables, int left, int top, int right, int bottom) {
        Intrinsics.checkParameterIsNotNull($this$setCompoundDrawables, "$this$setCompoundDrawables");
        // This int overload treats 0 as no drawable and sizes each drawable to its intrinsic
        // bounds.
        $this$setCompoundDrawables.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public static void setCompoundDrawablesCompat(TextView $this$setCompoundDrawablesCompat, Integer left, Integer top, Integer right, Integer bottom, int flags) {
        setCompoundDrawablesCompat($this$setCompoundDrawablesCompat, (flags & 1) != 0 ? null : left, null, (flags & 4) != 0 ? null : right, null);
    }

    private static void setCompoundDrawablesCompat(TextView $this$setCompoundDrawablesCompat, Integer left, Integer top, Integer right, Integer bottom) {
        Intrinsics.checkParameterIsNotNull($this$setCompoundDrawablesCompat, "$this$setCompoundDrawablesCompat");
        // AppCompatResources lets vector drawable ids load on older platforms; a null id leaves
        // that side empty.
        Drawable leftDrawable = left != null ? AppCompatResources.getDrawable($this$setCompoundDrawablesCompat.getContext(), left.intValue()) : null;
        Drawable topDrawable = top != null ? AppCompatResources.getDrawable($this$setCompoundDrawablesCompat.getContext(), top.intValue()) : null;
        Drawable rightDrawable = right != null ? AppCompatResources.getDrawable($this$setCompoundDrawablesCompat.getContext(), right.intValue()) : null;
        Drawable bottomDrawable = bottom != null ? AppCompatResources.getDrawable($this$setCompoundDrawablesCompat.getContext(), bottom.intValue()) : null;
        // This overload sizes each drawable to its intrinsic bounds, and null means no drawable on
        // that side.
        $this$setCompoundDrawablesCompat.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }
}
