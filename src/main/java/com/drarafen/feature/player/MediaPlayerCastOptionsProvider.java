/*
 * Supplies the Google Cast framework with its options. It builds CastOptions holding only a
 * receiver application id, and offers no additional session providers, returning null for them.
 * The Kotlin Intrinsics checks throw if the framework passes a null context.
 */
package com.drarafen.feature.player;

import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

public final class MediaPlayerCastOptionsProvider implements OptionsProvider {
    @Override
    public final CastOptions getCastOptions(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        CastOptions castOptions = new CastOptions.Builder()
            .setReceiverApplicationId("YOUR_CAST_APP_ID")
            .build();
        Intrinsics.checkExpressionValueIsNotNull(castOptions, "CastOptions.Builder()\n  \u2026_ID)\n            .build()");
        return castOptions;
    }

    @Override
    public final List<SessionProvider> getAdditionalSessionProviders(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return null;
    }
}
