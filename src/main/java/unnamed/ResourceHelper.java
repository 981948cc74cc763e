package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Arrays;

/**
 * Resource lookups go through the application context, which is fetched on first use and reused
 * afterwards.
 */
public final class ResourceHelper {
    public static final ResourceHelper INSTANCE = new ResourceHelper();
    /**
     * ContextProvider supplies the application context, so no Activity context is held here.
     */
    private static final eiu contextLazy = eiv.a((elc) ContextProvider.INSTANCE);

    static final eml[] delegatedProperties = {(eml) elu.a(new elt(elu.a(ResourceHelper.class), "context", "getContext()Landroid/content/Context;"))};

    private ResourceHelper() {
    }

    public final String getString2(int i) {
        Context context = getContext2();
        String string = context.getString(i);
        return string;
    }

    public final String getFormattedString(int resId, Object... objArr) {
        // copyOf hands a fresh array to getString as its format arguments.
        String string = getContext2().getString(resId, Arrays.copyOf(objArr, objArr.length));
        return string;
    }

    public final int getInteger2(int i) {
        return getContext2().getResources().getInteger(i);
    }

    public final int getColor(int i) {
        return fn.c(getContext2(), i);
    }

    public final int getDimensionOffset(int resId) {
        return getContext2().getResources().getDimensionPixelOffset(resId);
    }

    public final Typeface getTypeface(int resId) {
        return fv.a(getContext2(), resId);
    }

    public final int getStatusBarHeight() {
        Context context = getContext2();
        return WindowManagerKt.getDeviceWidth(SystemServicesKt.getWindowManager(context));
    }

    public final Context getContext2() {
        return (Context) contextLazy.a();
    }
}
