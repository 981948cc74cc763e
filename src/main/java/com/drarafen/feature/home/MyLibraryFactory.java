/*
 * Singleton one-argument function that unboxes a Boolean, which throws on null, and ignores it. It
 * returns a new fragment from MyLibraryFragmentBuilder and throws if the builder returns null.
 * HomeNavigationLayout uses it as the MY_LIBRARY factory.
 */
package com.drarafen.feature.home;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.MyLibraryFragment;
import unnamed.MyLibraryFragmentBuilder;

final class MyLibraryFactory extends Lambda implements Function1 {
    public static final MyLibraryFactory instance = new MyLibraryFactory();

    MyLibraryFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        MyLibraryFragment fragment = new MyLibraryFragmentBuilder().build();
        Intrinsics.checkExpressionValueIsNotNull(fragment, "MyLibraryFragmentBuilder().build()");
        return fragment;
    }
}
