/*
 * Singleton factory for the DISCOVERY_MAIN tab: it unboxes the Boolean argument, builds a
 * HomeFragment and copies the flag into the fragment's autoStart field. HomeNavigationLayout
 * passes its fragmentSelected flag here when no fragment with that tab's tag exists.
 */
package com.drarafen.feature.home;

import kotlin.jvm.functions.Function1;
import unnamed.HomeFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.HomeFragmentBuilder;

final class MainDiscoveryFactory extends Lambda implements Function1 {
    public static final MainDiscoveryFactory instance = new MainDiscoveryFactory();

    MainDiscoveryFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        boolean autoStart = ((Boolean) obj).booleanValue();
        HomeFragment fragment = new HomeFragmentBuilder().build();
        Intrinsics.checkExpressionValueIsNotNull(fragment, "MainDiscoveryFragmentBuilder().build()");
        fragment.autoStart = autoStart;
        return fragment;
    }
}
