/*
 * Kotlin one-argument function that returns its String argument unchanged and rejects null;
 * ReportFragment uses the shared instance as the element transform when it joins reason strings.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IdentityTransform extends Lambda implements Function1 {
    public static final IdentityTransform instance;

    @Override
    public final Object invoke(final Object o) {
        final String s = (String)o;
        Intrinsics.checkParameterIsNotNull(s, "it");
        return s;
    }

    IdentityTransform() {
        super(1);
    }

    static {
        instance = new IdentityTransform();
    }
}
