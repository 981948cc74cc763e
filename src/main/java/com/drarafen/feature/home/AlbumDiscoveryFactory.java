package com.drarafen.feature.home;

import unnamed.AlbumDiscoveryFragmentBuilder;
import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.MusicFragment;

/**
 * Builds a new album discovery fragment on each call. The Boolean argument is unboxed, so it must
 * be non-null, and then ignored.
 */
final class AlbumDiscoveryFactory extends Lambda implements Function1 {
    public static final AlbumDiscoveryFactory instance = new AlbumDiscoveryFactory();

    AlbumDiscoveryFactory() {
        super(1);
    }

    @Override
    public final Object a(Object obj) {
        ((Boolean) obj).booleanValue();
        MusicFragment fragment = new AlbumDiscoveryFragmentBuilder().build();
        Intrinsics.a(fragment, "AlbumDiscoveryFragmentBuilder().build()");
        return fragment;
    }
}
