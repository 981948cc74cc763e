/*
 * Application subclass that wraps its base context with LocaleManager as soon as a context is
 * attached. On creation it starts the app's config provider, Firebase-backed analytics, the
 * PlayerSDK with download and subtitle plugins, push registration and Branch links.
 * attachBaseContext runs before onCreate, so localeManager is already set when onCreate and
 * onConfigurationChanged run; onConfigurationChanged applies the locale again after configuration
 * changes.
 */
package com.drarafen.core;

import android.content.Context;
import android.content.res.Configuration;

import com.branovex.android.PlayerSDK;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pushwoosh.Pushwoosh;

import unnamed.Analytics;
import unnamed.App;
import unnamed.ContextInitializer;
import unnamed.DefaultConfigProvider;
import unnamed.DownloadNotificationProvider;
import unnamed.DownloaderPlugin;
import io.branch.referral.Branch;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocaleManager;
import unnamed.SubtitlesSettings;

public final class BreakerApp extends App {
    public LocaleManager localeManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        ContextInitializer.start((Context) this, new DefaultConfigProvider());
        Analytics analytics = Analytics.INSTANCE;
        Intrinsics.checkNotNullParameter(this, "application");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance((Context) this);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "FirebaseAnalytics.getInstance(application)");
        // The Firebase instance is stored on Analytics before initialize() is called, so it is
        // already in place when initialization runs.
        Analytics.firebaseAnalytics = firebaseAnalytics;
        Analytics.initialize();
        // Both plugins are registered before PlayerSDK.initialize, so they are already present
        // when the SDK starts.
        PlayerSDK.registerPlugin(new DownloaderPlugin(new DownloadNotificationProvider(), 100));
        PlayerSDK.registerPlugin(new SubtitlesSettings());
        PlayerSDK.initialize(getApplicationContext());
        Pushwoosh.getInstance().registerForPushNotifications();
        // The link service: the SDK's own unless the system property branch.api.url names another.
        Branch.setAPIUrl(System.getProperty("branch.api.url"));
        Branch.getAutoInstance((Context) this);
    }

    @Override
    protected final void attachBaseContext(Context base) {
        // Android calls attachBaseContext before onCreate; super receives the context returned by
        // localizeContext rather than the raw base.
        this.localeManager = new LocaleManager(base);
        LocaleManager manager = this.localeManager;
        if (manager == null) {
            Intrinsics.throwNpe();
        }

        // A null base stops here with a NullPointerException before super is reached.
        if (base == null) {
            Intrinsics.throwNpe();
        }

        super.attachBaseContext(manager.localizeContext(base));
    }

    /**
     * localeManager is null only if attachBaseContext has not run; when it is set, the
     * application's own context goes through localizeContext again after each configuration
     * change.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        LocaleManager manager = this.localeManager;
        if (manager != null) {
            manager.localizeContext((Context) this);
        }
    }
}
