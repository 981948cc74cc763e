/*
 * Holds process-wide player settings and plugin registries, and runs the SDK's one-time start-up.
 * initialize records the application context and installs default stores when the app set none. It
 * then takes the single permit of initSemaphore and starts InitThread. That thread loads the
 * native libraries, checks the license and posts a setup Runnable to the main thread. The setup
 * applies per-device workarounds, installs the cookie handler, sets isSdkReady and returns the
 * permit. ensureInitialized waits on that permit and rethrows any error recorded by onInitFailure,
 * which also resets state so initialize can run again.
 */
package com.branovex.android;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.branovex.LicenseLoader;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import unnamed.AndroidLicenseLoader;
import unnamed.RendererProvider2;
import unnamed.Constants;
import unnamed.ConnectivityCheck;
import unnamed.ConnectivityChecker;
import unnamed.CustomHttpDataSourceFactory;
import unnamed.DrmScheme;
import unnamed.EntryProvider;
import unnamed.ExoSubtitlePlugin;
import unnamed.FormatSupport;
import unnamed.HttpDataSourceFactory;
import unnamed.SubtitleLog;
import unnamed.SubtitleStyleOutput;
import unnamed.Logger;
import unnamed.NativeLibraryLoader;
import unnamed.NetworkConfiguration;
import unnamed.OfflineKeyStore;
import unnamed.PlayerException;
import unnamed.PlaybackModule;
import unnamed.PlayerExtension;
import unnamed.PlayerOverlayProvider;
import unnamed.SdkComponent;
import unnamed.SharedPrefsKeyStore;
import unnamed.Task;
import unnamed.UserAgentProvider;
import unnamed.VideoQualityMapper;
import unnamed.PlayerViewPlugin;

public final class PlayerSDK {
    public static PlayerExtension httpClient;
    /**
     * Filled by initialize only when the app left it null; onInitFailure does not clear it.
     */
    public static ConnectivityChecker connectivityCheck;
    public static Point defaultSurfaceSize;
    public static HttpDataSourceFactory loadControl;
    public static KeyStore keyStore;
    /**
     * Null until initialize installs a SharedPrefsKeyStore, which it does only when the app has
     * not set a store; onInitFailure sets it back to null.
     */
    public static OfflineKeyStore cacheStore;
    /**
     * Handled like cacheStore: defaulted to a VideoQualityMapper by initialize when null, and
     * cleared on failure.
     */
    public static FormatSupport sessionFactory;
    public static LicenseLoader licenseLoader;
    private static final List<PlayerViewPlugin> playerViewPlugins;
    private static final List<PlayerOverlayProvider> playerControllerPlugins;
    public static NetworkConfiguration networkConfiguration;
    public static boolean isWidevineEnabled = false;
    public static int minBufferSegments = 6;
    public static int maxBufferSegments = 6;
    public static int retryCount = 0;
    public static float maxBufferMs;
    public static float targetBufferMs;
    public static float minBufferMs;
    public static float bufferStepMs;
    public static float maxPlaybackSpeed;
    public static float downloadTimeFactor;
    public static float switchThreshold;
    public static float safeBufferFraction;
    public static float bandwidthFactor;
    public static float bufferFraction;
    public static float playbackSpeed;
    public static int maxRetries;
    /**
     * Devices on which the main-thread setup switches dummy surfaces off; the entry matches any
     * model name that starts with its model.
     */
    private static final Device[] dummySurfaceUnsupportedDevices;
    public static boolean isAdaptiveEnabled = true;
    public static boolean isDebugOverlayEnabled = false;
    public static boolean isOfflineEnabled = false;
    public static boolean isSecureSurface = false;
    public static boolean isDummySurfaceForced = false;
    /**
     * Devices on which the setup switches fast bitrate switching off; the model must match
     * exactly.
     */
    private static final Device[] fastBitrateUnsupportedDevices;
    public static boolean isFastSwitchForced;
    /**
     * Starts at 0 and becomes 2 when the setup finds the device in fastBitrateUnsupportedDevices.
     */
    public static int fastBitrateSwitchMode;
    public static boolean isOfflineStorageEnabled;
    /**
     * The setup changes this only while it is still 0, so a value set by the app before initialize
     * is kept.
     */
    public static int dummySurfaceMode;
    public static boolean isAudioOnly;
    private static final List<RendererProvider2> rendererPlugins;
    private static final List<PlaybackModule> playerPlugins;
    private static final List<EntryProvider> dataSources;
    public static boolean isLoggingEnabled;
    public static boolean isTraceEnabled;
    public static boolean isMultiDrmEnabled;
    /**
     * Bound to the main looper at class load, so the setup runs on the main thread whichever
     * thread called initialize.
     */
    private static Handler mainHandler;
    /**
     * Volatile because InitThread writes it while the main thread may be polling it in
     * ensureInitialized.
     */
    private static volatile Runnable mainSetup;
    /**
     * One fair permit. initialize holds it while start-up runs, and the setup or a failure path
     * returns it. ensureInitialized takes it and gives it straight back, only to wait for that
     * moment.
     */
    private static final Semaphore initSemaphore;
    /**
     * Keyed by the plugin's class, so at most one plugin per class is kept.
     */
    private static final Map<Class, Task> pluginsByClass;
    private static final Map<Class, SdkComponent> componentsByClass;
    private static final CookieManager cookieManager;
    /**
     * Set by initialize and cleared only by onInitFailure; a successful start leaves it true for
     * good.
     */
    private static boolean isInitializing;
    private static boolean isSdkReady;
    private static Context appContext;
    private static List<DrmScheme> listeners;
    /**
     * Cleared at the start of each initialize, so a retry does not report the previous attempt's
     * failure.
     */
    private static Throwable initError;
    // Settings read by the player, downloader and DRM classes; the app may set them before
    // initialize. Unset, each keeps Java's default.
    public static boolean preloadManifest;
    public static boolean mergeVideoTracks;
    public static boolean enableDashEventCallback;
    public static boolean workaroundEveryVideoFrameIsSyncFrame;
    public static boolean clipPeriods;
    public static boolean decoderResetWorkaround;
    public static boolean unsetCodecMaxInputSize;
    public static int videoCodecFilter;
    public static int exceptionLogLevel;
    public static SubtitleStyleOutput subtitleStyleOutput;
    /** Protection levels (ProtectionChecker bits) a download may take HD tracks with. */
    public static int hdContentFilter;
    /** Widevine sessions run at security level L3. */
    public static boolean forceWidevineL3;
    /** Playback from the network waits for connectivity to return instead of failing. */
    public static boolean waitForConnectivity;
    /** Widevine playback uses one DRM session for all tracks. */
    public static boolean forceSingleDrmSession;

    private PlayerSDK() {
    }

    public static void initialize(final Context context) {
        // Built on every call, but stored only when the guard below lets this call start
        // initialization.
        AndroidLicenseLoader androidLicenseLoader = new AndroidLicenseLoader(context);
        // Calls made while a start-up is running, or after one has succeeded, do nothing. A failed
        // start-up clears appContext and isInitializing, so the next call starts over.
        if (PlayerSDK.appContext == null && !PlayerSDK.isInitializing) {
            final Context applicationContext = context.getApplicationContext();
            PlayerSDK.appContext = applicationContext;
            PlayerSDK.licenseLoader = androidLicenseLoader;
            PlayerSDK.isInitializing = true;

            PlayerSDK.initError = null;
            if (PlayerSDK.cacheStore == null) {
                PlayerSDK.cacheStore = new SharedPrefsKeyStore(applicationContext);
            }
            if (PlayerSDK.connectivityCheck == null) {
                PlayerSDK.connectivityCheck = new ConnectivityCheck(context, "google.com");
            }
            if (PlayerSDK.sessionFactory == null) {
                PlayerSDK.sessionFactory = new VideoQualityMapper();
            }

            try {
                // The permit is taken on the calling thread before InitThread starts, so a waiter
                // in ensureInitialized cannot get through before the setup or a failure hands it
                // back.
                initSemaphore.acquire();
                new InitThread().start();
            } catch (Throwable e) {
                onInitFailure(e);
                initSemaphore.release();
            }
        }
    }

    /**
     * Throws the recorded init error. Throws PlayerException if initialize was never called or
     * did not finish within 5 seconds.
     */
    public static void ensureInitialized() throws Throwable {
        // Checked before isInitializing because onInitFailure clears that flag; this way a failed
        // start reports its cause instead of "not initialized".
        checkInitError();
        if (!isInitializing) {
            throw new PlayerException(2, 8, "PlayerSDK is not initialized! Make sure you call PlayerSDK.init!", null);
        }
        if (!isSdkReady) {
            // On the main thread the posted setup cannot run while this call waits, so it is run
            // here once the background work has handed it over.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                final long deadline = SystemClock.uptimeMillis() + 5000;
                while (mainSetup == null && initError == null && SystemClock.uptimeMillis() < deadline) {
                    Thread.sleep(10);
                }
                final Runnable setup = mainSetup;
                // Running the setup here is harmless if the posted copy runs later: that copy sees
                // isSdkReady and returns, so the permit is released only once.
                if (setup != null) {
                    setup.run();
                }
            }
            // On the main thread, once the setup has run above, the permit is already free and
            // this returns at once. On other threads it waits for the main loop to run the posted
            // setup.
            final boolean wait = PlayerSDK.initSemaphore.tryAcquire(5000, TimeUnit.MILLISECONDS);
            if (!wait) {
                SubtitleLog.error("PlayerSDK", "Unable to initialize in time!");
                throw new PlayerException(2, 8, "Unable to initialize the player in time!", null);
            }
            // Given back at once so that every later caller can pass the same wait.
            PlayerSDK.initSemaphore.release();
            // Checked again because InitThread also releases the permit when it fails.
            checkInitError();
        }
    }

    public static Context getContext() {
        final Context appContext = PlayerSDK.appContext;
        // Null before initialize and again after a failed start-up, in which case the recorded
        // failure becomes the exception's cause.
        if (appContext == null) {
            throw new RuntimeException("branoVex SDK not initialized!", PlayerSDK.initError);
        }
        return appContext;
    }

    /**
     * A second plugin of a class already listed is rejected with a warning, even when it is a
     * different instance. A new plugin goes to index 0, so the latest registration comes first in
     * getRendererPlugins.
     */
    public static void registerRendererPlugin(final RendererProvider2 rendererPlugin) {
        for (RendererProvider2 plugin : PlayerSDK.rendererPlugins) {
            if (plugin.getClass().equals(rendererPlugin.getClass())) {
                SubtitleLog.warn("PlayerSDK",
                    "Renderer plugin of type " + rendererPlugin.getClass() + " is already registered");
                return;
            }
        }
        if (!PlayerSDK.rendererPlugins.contains(rendererPlugin)) {
            PlayerSDK.rendererPlugins.add(0, rendererPlugin);
        }
    }

    /**
     * Same rules as registerRendererPlugin: one plugin per class, newest first.
     */
    public static void registerPlayerPlugin(final PlaybackModule playerPlugin) {
        for (PlaybackModule plugin : PlayerSDK.playerPlugins) {
            if (plugin.getClass().equals(playerPlugin.getClass())) {
                SubtitleLog.warn("PlayerSDK",
                    "Player plugin of type " + playerPlugin.getClass() + " is already registered");
                return;
            }
        }
        if (!PlayerSDK.playerPlugins.contains(playerPlugin)) {
            PlayerSDK.playerPlugins.add(0, playerPlugin);
        }
    }

    /**
     * The plugin's run() is called before it is stored, so a plugin whose run() throws is not
     * recorded and the exception reaches the caller.
     */
    public static void registerPlugin(final Task sdkPlugin) {
        if (PlayerSDK.pluginsByClass.containsKey(sdkPlugin.getClass())) {
            SubtitleLog.warn("PlayerSDK",
                "Plugin " + sdkPlugin.getClass().getName() + " already registered");
            return;
        }
        sdkPlugin.run();
        PlayerSDK.pluginsByClass.put(sdkPlugin.getClass(), sdkPlugin);
    }

    /**
     * One plugin per class, newest first; there is no separate instance check here.
     */
    public static void registerPlayerViewPlugin(final PlayerViewPlugin playerViewPlugin) {
        for (PlayerViewPlugin plugin : PlayerSDK.playerViewPlugins) {
            if (plugin.getClass().equals(playerViewPlugin.getClass())) {
                SubtitleLog.warn("PlayerSDK",
                    "PlayerView-plugin of type " + playerViewPlugin.getClass() + " is already registered");
                return;
            }
        }
        PlayerSDK.playerViewPlugins.add(0, playerViewPlugin);
    }

    public static void registerPlayerControllerPlugin(final PlayerOverlayProvider playerControllerPlugin) {
        for (PlayerOverlayProvider plugin : PlayerSDK.playerControllerPlugins) {
            if (plugin.getClass().equals(playerControllerPlugin.getClass())) {
                SubtitleLog.warn("PlayerSDK",
                    "PlayerController-plugin of type " + playerControllerPlugin.getClass() + " is already registered");
                return;
            }
        }
        PlayerSDK.playerControllerPlugins.add(0, playerControllerPlugin);
    }

    public static List<RendererProvider2> getRendererPlugins() {
        // A read-only view of the live list: later registrations show through it, but callers
        // cannot add or remove entries.
        return Collections.unmodifiableList(PlayerSDK.rendererPlugins);
    }

    public static List<PlaybackModule> getPlayerPlugins() {
        return Collections.unmodifiableList(PlayerSDK.playerPlugins);
    }

    public static Collection<Task> getPlugins() {
        return Collections.unmodifiableCollection(PlayerSDK.pluginsByClass.values());
    }

    public static Collection<SdkComponent> getSdkComponents() {
        return Collections.unmodifiableCollection(PlayerSDK.componentsByClass.values());
    }

    public static List<EntryProvider> getDataSources() {
        return Collections.unmodifiableList(PlayerSDK.dataSources);
    }

    public static List<PlayerViewPlugin> getPlayerViewPlugins() {
        return Collections.unmodifiableList(PlayerSDK.playerViewPlugins);
    }

    public static List<PlayerOverlayProvider> getPlayerControllerPlugins() {
        return Collections.unmodifiableList(PlayerSDK.playerControllerPlugins);
    }

    public static boolean hasListener(final DrmScheme type) {
        // Uses DrmScheme's equals on the listeners list, which starts empty at class load.
        return PlayerSDK.listeners.contains(type);
    }

    private static void checkInitError() throws Throwable {
        if (PlayerSDK.initError != null) {
            SubtitleLog.errorWithThrowable("PlayerSDK",
                "Initialization failed: " + PlayerSDK.initError.getMessage(), PlayerSDK.initError);
            throw PlayerSDK.initError;
        }
    }

    /**
     * Puts the SDK back in its not-started state and keeps the cause for checkInitError and
     * getContext. Clearing cacheStore and sessionFactory makes the next initialize install its
     * defaults again.
     */
    private static void onInitFailure(final Throwable t) {
        SubtitleLog.errorWithThrowable("PlayerSDK",
            "Error while initializing the Player SDK: " + t.getMessage(), t);
        Logger.log("PlayerSDK", "Error while initializing the Player SDK: " + t.getMessage());
        Logger.reportError(t);
        PlayerSDK.appContext = null;
        PlayerSDK.cacheStore = null;
        PlayerSDK.sessionFactory = null;
        PlayerSDK.isInitializing = false;
        PlayerSDK.initError = t;
    }

    /**
     * Called from InitThread only after the native libraries are loaded, and only when
     * NativeLibraryLoader.loadingEnabled is true.
     */
    private static native boolean validateLicense();

    public static String getVersion() {
        return "4.2.21";
    }

    static {
        PlayerSDK.defaultSurfaceSize = Constants.ZERO_POINT;
        PlayerSDK.networkConfiguration = new NetworkConfiguration();
        PlayerSDK.maxBufferMs = 100.0f;
        PlayerSDK.targetBufferMs = 40.0f;
        PlayerSDK.minBufferMs = 20.0f;
        PlayerSDK.bufferStepMs = 10.0f;
        PlayerSDK.maxPlaybackSpeed = 1.0f;
        PlayerSDK.downloadTimeFactor = 0.5f;
        PlayerSDK.playbackSpeed = 1.0f;
        PlayerSDK.safeBufferFraction = 0.3f;
        PlayerSDK.bandwidthFactor = 0.5f;
        PlayerSDK.bufferFraction = 0.4f;
        PlayerSDK.switchThreshold = 0.2f;
        PlayerSDK.maxRetries = 2;
        PlayerSDK.fastBitrateSwitchMode = 0;
        dummySurfaceUnsupportedDevices = new Device[] { new Device("Sony", "BRAVIA", true) };
        PlayerSDK.isFastSwitchForced = false;
        fastBitrateUnsupportedDevices = new Device[] { new Device("samsung", "Nexus 10") };
        PlayerSDK.dummySurfaceMode = 0;
        PlayerSDK.isOfflineStorageEnabled = false;
        PlayerSDK.loadControl = new CustomHttpDataSourceFactory();
        PlayerSDK.isAudioOnly = false;
        rendererPlugins = new ArrayList();
        playerPlugins = new ArrayList();
        dataSources = new ArrayList();
        PlayerSDK.isMultiDrmEnabled = false;
        // Created at class load, which needs Looper.getMainLooper to be available.
        PlayerSDK.mainHandler = new Handler(Looper.getMainLooper());
        playerViewPlugins = new ArrayList();
        playerControllerPlugins = new ArrayList();
        pluginsByClass = new HashMap();
        componentsByClass = new HashMap();
        // Fair, so threads waiting in ensureInitialized get the permit in the order they asked for
        // it.
        initSemaphore = new Semaphore(1, true);
        PlayerSDK.listeners = new ArrayList<DrmScheme>();
        // These calls only record library names; the loading itself happens in InitThread through
        // loadLibraries.
        NativeLibraryLoader.registerLibrary("gnustl_shared");
        NativeLibraryLoader.registerLibrary("abr");
        NativeLibraryLoader.registerLibrary("sdk");
        // Must come after pluginsByClass is created above. If the plugin's run() throws here,
        // class initialization of PlayerSDK fails.
        registerPlugin(new ExoSubtitlePlugin());
        cookieManager = new CookieManager();
        // Accepts cookies only from the server that served the request. The setup installs this
        // manager as the process default only when no handler is set yet.
        PlayerSDK.cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Runs the slow part of start-up off the calling thread. Every path ends by handing over the
     * setup or by releasing the permit, so waiters are never left holding for the full timeout
     * when an error occurs.
     */
    static final class InitThread extends Thread {
        @Override
        public final void run() {
            try {
                NativeLibraryLoader.loadLibraries();
                // When native loading is turned off, the license check is skipped. An invalid
                // license surfaces as a general initialization error whose cause is an "Invalid
                // license!" PlayerException.
                if (NativeLibraryLoader.loadingEnabled && !PlayerSDK.validateLicense()) {
                    throw new PlayerException(2, 8, "Error while initializing the Player SDK",
                        new PlayerException(2, 23, "Invalid license!", null));
                }
                final Runnable setup = new Runnable() {
                    @Override
                    public final void run() {
                        // Guards against the second run: the setup can run from the posted message
                        // and also from ensureInitialized on the main thread.
                        if (PlayerSDK.isSdkReady) {
                            return;
                        }
                        final String string = new UserAgentProvider().toString();
                        Logger.setValue("CL-SDK-Version", "4.2.21 [45]");
                        SubtitleLog.debug("PlayerSDK", "UserAgent: " + string);
                        SubtitleLog.info("PlayerSDK", "Initialized branoVex SDK version 4.2.21");
                        final Device device = new Device(Build.MANUFACTURER, Build.MODEL);
                        for (final Device device2 : fastBitrateUnsupportedDevices) {
                            // The list entry is the receiver of equals, so its own matching rule
                            // applies; the first match sets mode 2 and stops the search.
                            if (device2.equals(device)) {
                                SubtitleLog.warn("PlayerSDK",
                                    "Disabling Fast Bitrate Switching for known unsupported device: " + device);
                                PlayerSDK.fastBitrateSwitchMode = 2;
                                break;
                            }
                        }
                        // Only the automatic mode 0 is overridden, so a device match never
                        // replaces a mode chosen by the app.
                        if (PlayerSDK.dummySurfaceMode == 0) {
                            for (final Device device3 : dummySurfaceUnsupportedDevices) {
                                if (device3.equals(device)) {
                                    SubtitleLog.warn("PlayerSDK",
                                        "Disabling Dummy Surface usage for known unsupported device: " + device);
                                    PlayerSDK.dummySurfaceMode = 2;
                                    break;
                                }
                            }
                        }
                        // An existing process-wide cookie handler is left in place.
                        if (CookieHandler.getDefault() == null) {
                            CookieHandler.setDefault(PlayerSDK.cookieManager);
                        }
                        // Set before the permit is released, so a waiter that gets through sees
                        // the SDK as ready, and any later run of this setup returns at the guard.
                        PlayerSDK.isSdkReady = true;
                        PlayerSDK.initSemaphore.release();
                        for (final Task subtitlesPluginBase : PlayerSDK.pluginsByClass.values()) {
                            getContext();
                        }
                    }
                };
                // Published before posting so a main thread that is blocked in ensureInitialized,
                // and so cannot process the post, can still run the setup itself.
                PlayerSDK.mainSetup = setup;
                PlayerSDK.mainHandler.post(setup);
            } catch (Throwable t) {
                // Records the error first, then releases the permit, so waiters wake up and
                // checkInitError finds the cause.
                onInitFailure(t);
                PlayerSDK.initSemaphore.release();
            }
        }
    }

    /**
     * Identifies a device by manufacturer and model, as read from Build, for the workaround lists
     * above.
     */
    static final class Device
    {
        public final String manufacturer;
        public final String model;
        public final boolean matchModelPrefix;

        @Override
        public final boolean equals(Object o) {
            if (this == o)
                return true;
            else if (o != null && this.getClass() == o.getClass()) {
                Device device = (Device) o;
                // Manufacturer names must match exactly, including case; a null matches only null.
                if (this.manufacturer != null
                        ? !this.manufacturer.equals(device.manufacturer)
                        : device.manufacturer != null) {
                    return false;
                } else if (matchModelPrefix && device.model != null && this.model != null) {
                    return device.model.startsWith(this.model);
                } else {
                    return this.model != null
                        ? this.model.equals(device.model)
                        : device.model == null;
                }
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            return 31 * (this.manufacturer != null ? this.manufacturer.hashCode() : 0)
                + (this.model != null ? this.model.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "Device{manufacturer=\'" + this.manufacturer + "', model=\'" + this.model + "\'}";
        }

        public Device(String manufacturer, String model, boolean matchModelPrefix) {
            this.manufacturer = manufacturer;
            this.model = model;
            this.matchModelPrefix = matchModelPrefix;
        }

        public Device(String manufacturer, String model) {
            this(manufacturer, model, false);
        }
    }
}
