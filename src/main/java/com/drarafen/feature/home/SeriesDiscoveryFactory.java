/*
 * Singleton one-argument function that unboxes a Boolean, which throws on null, and ignores it. It
 * returns a new fragment from SeriesFragmentBuilder2 and throws if the builder returns null.
 * HomeNavigationLayout uses it as the DISCOVERY_SERIES factory.
 */
package com.drarafen.feature.home;

import unnamed.SeriesFragmentBuilder2;
import unnamed.SeriesFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SeriesDiscoveryFactory extends Lambda implements Function1 {
    public static final SeriesDiscoveryFactory instance = new SeriesDiscoveryFactory();

    SeriesDiscoveryFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        SeriesFragment fragment = new SeriesFragmentBuilder2().build();
        Intrinsics.checkExpressionValueIsNotNull(fragment, "SeriesDiscoveryFragmentBuilder().build()");
        return fragment;
    }
}
