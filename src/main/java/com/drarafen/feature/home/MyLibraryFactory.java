package com.drarafen.feature.home;

import unnamed.Function1;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.MyLibraryFragment;
import unnamed.MyLibraryFragmentBuilder;

/**
 * Builds a new library fragment on each call. The Boolean argument is unboxed, so it must be
 * non-null, and then ignored.
 */
final class MyLibraryFactory extends Lambda implements Function1 {
    public static final MyLibraryFactory instance = new MyLibraryFactory();

    MyLibraryFactory() {
        super(1);
    }

    @Override
    public final Object a(Object obj) {
        ((Boolean) obj).booleanValue();
        MyLibraryFragment fragment = new MyLibraryFragmentBuilder().build();
        Intrinsics.a(fragment, "MyLibraryFragmentBuilder().build()");
        return fragment;
    }
}
