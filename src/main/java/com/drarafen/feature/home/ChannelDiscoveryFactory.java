/*
 * Singleton one-argument function that unboxes a Boolean, which throws on null, and ignores it. It
 * returns a new fragment from ChannelFragmentBuilder and throws if the builder returns null.
 * HomeNavigationLayout uses it as the DISCOVERY_CHANNEL tab factory.
 */
package com.drarafen.feature.home;

import unnamed.ChannelFragmentBuilder;
import unnamed.ChannelFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChannelDiscoveryFactory extends Lambda implements Function1 {
    public static final ChannelDiscoveryFactory instance = new ChannelDiscoveryFactory();

    ChannelDiscoveryFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        ChannelFragment fragment = new ChannelFragmentBuilder().build();
        Intrinsics.checkExpressionValueIsNotNull(fragment, "ChannelDiscoveryFragmentBuilder().build()");
        return fragment;
    }
}
