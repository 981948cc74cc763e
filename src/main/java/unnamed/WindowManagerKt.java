/*
 * Reads the default display's size in pixels from a WindowManager, either as a Point or as the
 * width alone.
 */
package unnamed;

import android.graphics.Point;
import android.view.WindowManager;
import kotlin.jvm.internal.Intrinsics;

public final class WindowManagerKt {
    public static final Point getDeviceWidthHeight(WindowManager $this$getDeviceWidthHeight) {
        Intrinsics.checkParameterIsNotNull($this$getDeviceWidthHeight, "$this$getDeviceWidthHeight");
        Point size = new Point();
        // getSize fills the Point in place, with x as the width and y as the height.
        $this$getDeviceWidthHeight.getDefaultDisplay().getSize(size);
        return size;
    }

    public static final int getDeviceWidth(WindowManager $this$getDeviceWidth) {
        Intrinsics.checkParameterIsNotNull($this$getDeviceWidth, "$this$getDeviceWidth");
        // Builds a new Point on each call and returns only its x.
        return getDeviceWidthHeight($this$getDeviceWidth).x;
    }
}
