package com.drarafen.feature.home;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.MovieDiscoveryFragmentBuilder;
import unnamed.MovieFragment;

/**
 * Builds a new movie discovery fragment on each call. The Boolean argument is unboxed, so it must
 * be non-null, and then ignored.
 */
final class MovieDiscoveryFactory extends Lambda implements Function1 {
    public static final MovieDiscoveryFactory instance = new MovieDiscoveryFactory();

    MovieDiscoveryFactory() {
        super(1);
    }

    @Override
    public final Object a(Object obj) {
        ((Boolean) obj).booleanValue();
        MovieFragment fragment = new MovieDiscoveryFragmentBuilder().build();
        Intrinsics.a(fragment, "MovieDiscoveryFragmentBuilder().build()");
        return fragment;
    }
}
