package com.drarafen.feature.player;

import android.content.Context;

import java.util.List;

import unnamed.CastOptions;
import unnamed.SessionProvider;
import unnamed.SessionProviderSource;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the options for a cast session. Only the receiver application id is set; every other
 * option keeps the builder's default.
 */
public final class MediaPlayerCastOptionsProvider implements SessionProviderSource {
    @Override
    public final CastOptions getOptions(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        CastOptions castOptions = new CastOptions.Builder()
            .setReceiverApplicationId("YOUR_CAST_APP_ID")
            .build();
        Intrinsics.checkExpressionValueIsNotNull(castOptions, "CastOptions.Builder()\n  \u2026_ID)\n            .build()");
        return castOptions;
    }

    @Override
    public final List<SessionProvider> getSessionProviders(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return null;
    }
}
