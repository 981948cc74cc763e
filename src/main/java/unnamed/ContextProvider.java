/*
 * Zero-argument Kotlin function object whose invoke returns the application context; its shared
 * INSTANCE serves as a lazy initializer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContextProvider extends Lambda implements Function0 {
    public static final ContextProvider INSTANCE = new ContextProvider();

    ContextProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return App.Companion.getInstance().getApplicationContext();
    }
}
