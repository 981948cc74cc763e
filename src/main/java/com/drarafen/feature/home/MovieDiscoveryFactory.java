/*
 * Singleton one-argument function that unboxes a Boolean, which throws on null, and ignores it. It
 * returns a new fragment from MovieFragmentBuilder and throws if the builder returns null.
 * HomeNavigationLayout uses it as the DISCOVERY_MOVIE factory.
 */
package com.drarafen.feature.home;

import unnamed.MovieFragmentBuilder;
import unnamed.MovieFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MovieDiscoveryFactory extends Lambda implements Function1 {
    public static final MovieDiscoveryFactory instance = new MovieDiscoveryFactory();

    MovieDiscoveryFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        MovieFragment fragment = new MovieFragmentBuilder().build();
        Intrinsics.checkExpressionValueIsNotNull(fragment, "MovieDiscoveryFragmentBuilder().build()");
        return fragment;
    }
}
