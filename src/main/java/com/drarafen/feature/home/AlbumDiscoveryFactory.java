/*
 * Singleton one-argument function that unboxes a Boolean, which throws on null, and ignores it. It
 * returns a new fragment from MusicFragmentBuilder and throws if the builder returns null.
 * HomeNavigationLayout uses it as the DISCOVERY_ALBUM factory.
 */
package com.drarafen.feature.home;

import unnamed.MusicFragmentBuilder;
import unnamed.MusicFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlbumDiscoveryFactory extends Lambda implements Function1 {
    public static final AlbumDiscoveryFactory instance = new AlbumDiscoveryFactory();

    AlbumDiscoveryFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        MusicFragment fragment = new MusicFragmentBuilder().build();
        Intrinsics.checkExpressionValueIsNotNull(fragment, "AlbumDiscoveryFragmentBuilder().build()");
        return fragment;
    }
}
