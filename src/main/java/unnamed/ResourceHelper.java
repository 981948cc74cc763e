/*
 * Singleton that reads strings, integers, colours, dimensions and fonts from resources through the
 * application context, which it obtains lazily from ContextProvider on first use and then reuses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Arrays;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ResourceHelper {
    public static final ResourceHelper INSTANCE = new ResourceHelper();
    /**
     * Resolved on the first resource call, so the app instance must exist by then; later calls
     * reuse the same context.
     */
    private static final Lazy contextLazy = LazyKt.lazy((Function0) ContextProvider.INSTANCE);

    /**
     * Reflection metadata for the context property.
     */
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ResourceHelper.class), "context", "getContext()Landroid/content/Context;"))};

    private ResourceHelper() {
    }

    public final String getString2(int i) {
        Context context = getContext2();
        String string = context.getString(i);
        return string;
    }

    public final String getFormattedString(int resId, Object... objArr) {
        // Arrays.copyOf passes a new array holding the same arguments as getString's format
        // arguments.
        String string = getContext2().getString(resId, Arrays.copyOf(objArr, objArr.length));
        return string;
    }

    public final int getInteger2(int i) {
        return getContext2().getResources().getInteger(i);
    }

    public final int getColor(int i) {
        return ContextCompat.getColor(getContext2(), i);
    }

    /**
     * Returns the dimension in whole pixels, truncated as an offset rather than rounded.
     */
    public final int getDimensionOffset(int resId) {
        return getContext2().getResources().getDimensionPixelOffset(resId);
    }

    public final Typeface getTypeface(int resId) {
        return ResourcesCompat.getFont(getContext2(), resId);
    }

    /**
     * Width comes from the window manager helpers applied to the same lazy context.
     */
    public final int getDeviceWidth() {
        Context context = getContext2();
        return WindowManagerKt.getDeviceWidth(SystemServicesKt.getWindowManager(context));
    }

    public final Context getContext2() {
        return (Context) contextLazy.getValue();
    }
}
