package com.drarafen.feature.home;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.SeriesDiscoveryFragmentBuilder;
import unnamed.SeriesFragment;

/**
 * Builds a new series discovery fragment on each call. The Boolean argument is unboxed, so it must
 * be non-null, and then ignored.
 */
final class SeriesDiscoveryFactory extends Lambda implements Function1 {
    public static final SeriesDiscoveryFactory instance = new SeriesDiscoveryFactory();

    SeriesDiscoveryFactory() {
        super(1);
    }

    @Override
    public final Object a(Object obj) {
        ((Boolean) obj).booleanValue();
        SeriesFragment fragment = new SeriesDiscoveryFragmentBuilder().build();
        Intrinsics.a(fragment, "SeriesDiscoveryFragmentBuilder().build()");
        return fragment;
    }
}
