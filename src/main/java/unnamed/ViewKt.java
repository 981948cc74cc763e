/*
 * View extension helpers for resizing, setting gravity, switching visibility and hiding the soft
 * keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import kotlin.jvm.internal.Intrinsics;

public final class ViewKt {
    public static final void setViewWidthHeight(View $this$setViewWidthHeight, int width, int height) {
        Intrinsics.checkParameterIsNotNull($this$setViewWidthHeight, "$this$setViewWidthHeight");
        // Needs a view that already has layout params, such as one added to a parent; null params
        // throw a NullPointerException.
        ViewGroup.LayoutParams params = $this$setViewWidthHeight.getLayoutParams();
        // Setting the params asks for another layout pass: a listener of every pass that sets the
        // same size again would never let the layout settle.
        if (params.width == width && params.height == height) {
            return;
        }
        // getLayoutParams returns the same object as params, so these writes change params before
        // it is set back.
        $this$setViewWidthHeight.getLayoutParams().width = width;
        $this$setViewWidthHeight.getLayoutParams().height = height;
        $this$setViewWidthHeight.setLayoutParams(params);
    }

    public static final void setViewGravity(View $this$setViewGravity, int gravity) {
        Intrinsics.checkParameterIsNotNull($this$setViewGravity, "$this$setViewGravity");
        ViewGroup.LayoutParams params = $this$setViewGravity.getLayoutParams();
        // Only FrameLayout, LinearLayout and Toolbar params are handled here; a view in any other
        // parent type throws.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else {
            if (!(params instanceof Toolbar.LayoutParams)) {
                throw new UnsupportedOperationException("Unsupported ViewGroup");
            }
            ((Toolbar.LayoutParams) params).gravity = gravity;
        }
        // Setting the params back makes the view request a layout pass with the new gravity.
        $this$setViewGravity.setLayoutParams(params);
    }

    public static final void setVisible(View $this$setVisible, boolean visible) {
        Intrinsics.checkParameterIsNotNull($this$setVisible, "$this$setVisible");
        // false gives GONE (8), which frees the view's space; use setInvisible to keep the space.
        $this$setVisible.setVisibility(visible ? 0 : 8);
    }

    public static final void setInvisible(View $this$setInvisible, boolean invisible) {
        Intrinsics.checkParameterIsNotNull($this$setInvisible, "$this$setInvisible");
        // true gives INVISIBLE (4): the view is hidden but still takes its space.
        $this$setInvisible.setVisibility(invisible ? 4 : 0);
    }

    public static final boolean isVisible(View $this$isVisible) {
        Intrinsics.checkParameterIsNotNull($this$isVisible, "$this$isVisible");
        // Only VISIBLE (0) counts; INVISIBLE and GONE both return false.
        return $this$isVisible.getVisibility() == 0;
    }

    public static final void hideKeyboard(View $this$hideKeyboard) {
        Intrinsics.checkParameterIsNotNull($this$hideKeyboard, "$this$hideKeyboard");
        Context context = $this$hideKeyboard.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        InputMethodManager inputMethodManager = SystemServicesKt.getInputMethodManager(context);
        // Uses this view's window token, so the view must be attached to a window; flags 0 ask for
        // no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow($this$hideKeyboard.getWindowToken(), 0);
    }
}
