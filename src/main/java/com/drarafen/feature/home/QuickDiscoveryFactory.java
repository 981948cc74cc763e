/*
 * Singleton one-argument function that unboxes a Boolean, which throws on null, and ignores it. It
 * returns a new QuickDiscoveryFragment from its builder and throws if the builder returns null.
 * HomeNavigationLayout uses it as the factory for the DISCOVERY_QUICK tab.
 */
package com.drarafen.feature.home;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.QuickDiscoveryFragment;
import unnamed.QuickDiscoveryFragmentBuilder;

final class QuickDiscoveryFactory extends Lambda implements Function1 {
    public static final QuickDiscoveryFactory instance = new QuickDiscoveryFactory();

    QuickDiscoveryFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        QuickDiscoveryFragment quickDiscoveryFragment = new QuickDiscoveryFragmentBuilder().build();
        Intrinsics.checkExpressionValueIsNotNull(quickDiscoveryFragment, "QuickDiscoveryFragmentBuilder().build()");
        return quickDiscoveryFragment;
    }
}
