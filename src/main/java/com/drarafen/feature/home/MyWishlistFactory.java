/*
 * Singleton one-argument function that unboxes a Boolean, which throws on null, and ignores it. It
 * returns a new WishlistFragment from MyWishlistFragmentBuilder and throws if the builder returns
 * null. HomeNavigationLayout uses it as the MY_WISHLIST factory.
 */
package com.drarafen.feature.home;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.MyWishlistFragmentBuilder;
import unnamed.WishlistFragment;

final class MyWishlistFactory extends Lambda implements Function1 {
    public static final MyWishlistFactory instance = new MyWishlistFactory();

    MyWishlistFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        WishlistFragment wishlistFragment = new MyWishlistFragmentBuilder().build();
        Intrinsics.checkExpressionValueIsNotNull(wishlistFragment, "MyWishlistFragmentBuilder().build()");
        return wishlistFragment;
    }
}
