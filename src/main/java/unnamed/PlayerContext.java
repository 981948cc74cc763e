package unnamed;

import com.google.android.exoplayer2.drm.DrmInitData;


import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The player controller: opens a PlayerConfig through the first registered PlaybackModule that
 * takes its content type, builds the renderers and the media source, and drives the player. It
 * reports state, position and errors to its listeners (PlayerListeners) and hands itself to the
 * registered controller plugins and view components.
 * <p>
 * Opening needs an initialized PlayerSDK: when PlayerSDK.ensureInitialized fails (no licence,
 * init not run), the failure is reported through onError and nothing is played.
 */
public class PlayerContext {

    public enum PlayerState {
        Idle, Preparing, Buffering, Playing, Pausing, Finished
    }

    /**
     * The state of a controller that can be saved and handed back: its surface and the container
     * of the view it is attached to.
     */
    public final class Session implements Layout {
        @Override
        public ViewGroup getContainer() {
            return view != null ? view.getRootView() : null;
        }

        @Override
        public long getDurationMs() {
            return getDuration() / 1000L;
        }

        public boolean isSurfaceAttached() {
            return surface != null;
        }
    }

    /** Whether some other part asks the controller to hold back its quality events. */
    public static final class SuppressionState {
        private volatile boolean active;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    /** Media timing of the open item. */
    public static final class Timing {
        public long durationMs = -9223372036854775807L;
    }

    public final Context context;
    public final Handler handler;
    public final Handler eventHandler;
    final PlayerListeners listeners;
    final ForwardingPlayer forwardingPlayer;
    final AtomicReference<PlayerConfig> configRef = new AtomicReference<>();
    final List<DrmSession3> drmManagers = new ArrayList<>();
    public final Map<Integer, View> registeredViews = new HashMap<>();
    public final AtomicReference<Layout> sessionReference = new AtomicReference<>();
    public final SuppressionState suppressionState = new SuppressionState();
    public final Timing timing = new Timing();
    public final RepeatMode repeatMode = new RepeatMode();
    /** A data source factory that replaces the controller's own (set by DRM licence loading). */
    public final AtomicReference<DataSourceFactory> dataSourceOverride = new AtomicReference<>();
    /** The DRM configuration the renderers were last built with. */
    DrmConfig drmConfig;
    /** Changes the app makes to this controller's DRM licence requests and responses. */
    public final List<RequestModifier> requestModifiers = new ArrayList<>();
    public final List<ResponseProvider> responseModifiers = new ArrayList<>();
    /** Supplies a fresh DRM configuration when a licence is renewed; null when none. */
    public DrmConfigProvider drmConfigurationProvider;
    private final EventManager eventManager = new EventManager() {
        @Override
        public void onLicenseLoaded() {
            listeners.notifyDrmEvent(DrmEvent.KEYS_LOADED);
        }
    };
    private final List<DrmSession2> openDrmSessions = new ArrayList<>();
    private final List<DrmSession3> openDrmManagers = new ArrayList<>();
    public PlaybackInfoProvider playbackInfoProvider;
    public CaptionStyle captionStyle;
    public TrackLanguage trackLanguage;
    public LiveConfiguration liveConfig = Constants.DEFAULT_LIVE_CONFIGURATION;
    public BufferConfiguration bufferConfiguration = Constants.sharedStats;
    public boolean showControls;
    public boolean active;
    public volatile boolean seeking;
    public volatile PlayerState state = PlayerState.Idle;
    public float playbackSpeed = 1.0F;

    private final Map<Class, PlayerOverlayProvider.OverlayPlugin> components = new HashMap<>();
    private final List<TrackLanguage> textTracks = new ArrayList<>();
    private final List<VideoTrackQuality> videoQualities = new ArrayList<>();
    private final DefaultLoadControl loadControl;
    private final CodecSelector codecSelector = new DefaultCodecSelector();
    private final Session session = new Session();
    private ExoPlayer player;
    private PlayerViewBase view;
    private Surface surface;
    private DisplayState displayState;
    private boolean background;
    private long startPositionMs = -1;

    public PlayerContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = new Handler(Looper.getMainLooper());
        this.eventHandler = this.handler;
        this.listeners = new PlayerListeners(this.handler);
        this.forwardingPlayer = new ForwardingPlayer(this.handler);
        this.loadControl = new DefaultLoadControl(this.bufferConfiguration);
        this.sessionReference.set(this.session);
        for (PlayerOverlayProvider provider : PlayerSDK.getPlayerControllerPlugins()) {
            PlayerOverlayProvider.OverlayPlugin plugin = provider.getOverlay();
            if (plugin != null) {
                components.put(plugin.getPluginClass(), plugin);
                plugin.onAttach(this);
            }
        }
    }

    // ---- opening and closing ------------------------------------------------------------------

    public void open(Bundle params) {
        open(new PlayerConfig.Builder(params).build());
    }

    /**
     * Opens the configuration. A failed SDK start-up (for instance the licence check) is reported
     * through onError and ends the open.
     */
    public void open(PlayerConfig config) {
        configRef.set(config);
        active = true;
        startPositionMs = config.positionToPlay > 0 ? config.positionToPlay / 1000L : -1;
        if (config.bufferConfiguration != null) {
            bufferConfiguration = config.bufferConfiguration;
            loadControl.configure(bufferConfiguration);
        }
        if (config.liveConfiguration != null) {
            liveConfig = config.liveConfiguration;
        }
        try {
            PlayerSDK.ensureInitialized();
        } catch (Throwable t) {
            fail(t);
            return;
        }
        PlaybackModule plugin = findPlugin(config.contentType);
        if (plugin == null) {
            fail(new PlayerException(2, 9, "No player plugin for content type " + config.contentType + " was found!", null));
            return;
        }
        try {
            List<RendererProvider2.SelectionResult> results = plugin.getTrackList(this, config.drmConfiguration);
            List<BaseTrackRenderer> renderers = new ArrayList<>();
            for (RendererProvider2.SelectionResult result : results) {
                if (result != null && result.rendererConfig != null) {
                    renderers.add(result.rendererConfig);
                }
            }
            setState(PlayerState.Preparing);
            if (player != null) {
                player.release();
            }
            player = new ExoPlayer(renderers, loadControl, handler);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepare(createMediaSource(plugin));
            if (startPositionMs >= 0) {
                player.seekTo(startPositionMs);
            }
            player.setPlayWhenReady(config.startPlaying);
        } catch (PlayerException e) {
            fail(e);
        }
    }

    /** Opens a configuration given by URL and optional settings (the presenters' name for open). */
    public final void load(PlayerConfig config) {
        open(config);
    }

    private void fail(Throwable t) {
        PlayerException e = t instanceof PlayerException ? (PlayerException) t
                : new PlayerException(2, 8, t.getMessage(), t);
        e.log();
        active = false;
        listeners.notifyError(e);
    }

    private PlaybackModule findPlugin(int contentType) {
        for (PlaybackModule module : PlayerSDK.getPlayerPlugins()) {
            if (module.supportsFormat(contentType)) {
                return module;
            }
        }
        return null;
    }

    protected MediaSource createMediaSource(PlaybackModule plugin) {
        return createMediaSource(configRef.get(), plugin);
    }

    final MediaSource createMediaSource(PlayerConfig config, PlaybackModule plugin) {
        return plugin.createRenderer(config, this);
    }

    /** How many items this controller plays (each needs its own DRM sessions): 1 once opened. */
    public int getTrackCount() {
        return configRef.get() != null ? 1 : 0;
    }

    /** 0 for a single item; a playlist controller answers 2. */
    int getPlaybackType() {
        return 0;
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
        setState(PlayerState.Idle);
    }

    /** Stops and frees the player; the controller can open again afterwards. */
    public synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        active = false;
        setState(PlayerState.Idle);
        listeners.notifyControllerChanged(this);
    }

    /** Releases the player and detaches the plugins; the controller is not used again. */
    public void close() {
        release();
        for (PlayerOverlayProvider.OverlayPlugin plugin : components.values()) {
            plugin.onDetach();
        }
        components.clear();
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    // ---- state saving -------------------------------------------------------------------------

    /** Saves the open configuration with the current position; false when nothing is open. */
    public boolean saveState(Bundle outState) {
        PlayerConfig config = configRef.get();
        if (config == null) {
            return false;
        }
        Bundle state = new Bundle();
        state.putParcelable("CONFIG", config);
        state.putLong("POSITION_US", getCurrentPosition());
        outState.putBundle("SAVED_PLAYER_STATE", state);
        return true;
    }

    /** Opens the configuration saved by saveState at its saved position. */
    public void restoreState(Bundle savedState) {
        Bundle state = savedState.getBundle("SAVED_PLAYER_STATE");
        if (state == null) {
            throw new IllegalArgumentException("Expected a Bundle with player state");
        }
        state.setClassLoader(PlayerConfig.class.getClassLoader());
        PlayerConfig config = state.getParcelable("CONFIG");
        if (config == null) {
            throw new IllegalArgumentException("Expected a saved player config");
        }
        open(config);
        seekTo(state.getLong("POSITION_US", 0L));
    }

    // ---- transport ----------------------------------------------------------------------------

    public final ExoPlayer getPlayer() {
        return player;
    }

    public void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public boolean isPlaying() {
        return state == PlayerState.Playing;
    }

    public final PlayerState getPlaybackState() {
        return state;
    }

    /** Seeks to a position in microseconds. */
    public void seekTo(long positionUs) {
        if (player != null) {
            seeking = true;
            listeners.notifySeek(positionUs);
            player.seekTo(positionUs / 1000L);
        }
    }

    /** Position in microseconds. */
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() * 1000L : 0L;
    }

    public final long getPosition() {
        return getCurrentPosition();
    }

    public final long getPositionUs() {
        return getCurrentPosition();
    }

    public final long getPlayheadUs() {
        return getCurrentPosition();
    }

    /** Buffered position in microseconds. */
    public final long getLocalTimeUs() {
        return player != null ? player.getBufferedPosition() * 1000L : 0L;
    }

    /** Duration in microseconds, or 0 while unknown. */
    public long getDuration() {
        long durationMs = player != null ? player.getDuration() : -9223372036854775807L;
        return durationMs < 0 ? 0L : durationMs * 1000L;
    }

    public final boolean hasStartPosition() {
        return startPositionMs >= 0;
    }

    public final long getStartPosition() {
        return startPositionMs;
    }

    public final long getLivePresentationDelay() {
        return liveConfig.liveEdgeLatencyMs;
    }

    public final boolean isLiveStream() {
        PlayerConfig config = configRef.get();
        return config != null && config.live;
    }

    final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    void setState(PlayerState newState) {
        if (state != newState) {
            state = newState;
            listeners.notifyPlayerState(newState);
        }
    }

    // ---- views, surface and plugins -------------------------------------------------------------

    public final void attachView(PlayerViewBase view) {
        this.view = view;
        for (PlayerOverlayProvider.OverlayPlugin plugin : components.values()) {
            if (plugin instanceof PlayerOverlayProvider.OverlayViewFactory) {
                PlayerOverlayProvider.OverlayViewFactory factory = (PlayerOverlayProvider.OverlayViewFactory) plugin;
                if (view != null) {
                    factory.createViews(view.getRootView());
                }
                factory.bindPlayer(this);
            }
        }
    }

    public final void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public final Session getSession() {
        Layout saved = sessionReference.get();
        return saved instanceof Session ? (Session) saved : session;
    }

    public final void registerView(int id, View view) {
        registeredViews.put(id, view);
    }

    public final void addOverlayView(int id, View view) {
        registerView(id, view);
    }

    public final View getView(int id) {
        return registeredViews.get(id);
    }

    public final View findView(int id) {
        return getView(id);
    }

    public final <T> T getComponent(Class<T> pluginClass) {
        return pluginClass.cast(components.get(pluginClass));
    }

    public void setCaptionStyle(CaptionStyle captionStyle) {
        this.captionStyle = captionStyle;
    }

    /** A DRM session manager made for this controller; it joins the controller's DRM managers. */
    public final void setDrmSessionManager(DrmSessionManager manager) {
        if (!drmManagers.contains(manager)) {
            drmManagers.add(manager);
        }
    }

    /** Where this controller's DRM session managers report licence events. */
    public final EventManager getEventManager() {
        return eventManager;
    }

    public final void setDisplayState(DisplayState displayState) {
        this.displayState = displayState;
    }

    // ---- listeners ----------------------------------------------------------------------------

    public final void addListener(PlayerEventListener listener) {
        listeners.listeners.add(listener);
    }

    public final void removeListener(PlayerEventListener listener) {
        listeners.listeners.remove(listener);
    }

    public final void addListener(MediaEventListener listener) {
        listeners.controllerListeners.add(listener);
    }

    public final void removeListener(MediaEventListener listener) {
        listeners.controllerListeners.remove(listener);
    }

    /** Adds a listener of the loads (manifest, segments) this controller's sources make. */
    public final void addTransferListener(DataLoadListener listener) {
        listeners.trackListeners.add(listener);
    }

    public final void removeTransferListener(DataLoadListener listener) {
        listeners.trackListeners.remove(listener);
    }

    public final PlayerListeners getPlayerListeners() {
        return listeners;
    }

    public final PlayerListeners getListeners() {
        return listeners;
    }

    void onVideoFormatChanged(Format format, int reason, long mediaTimeMs) {
        listeners.notifyVideoBitrateChanged(format, reason, mediaTimeMs, null);
    }

    void onAudioFormatChanged(Format format, int reason, long mediaTimeMs) {
        SubtitleLog.debug("PlayerContext", "Audio format changed: " + Format.toLogString(format));
    }

    // ---- tracks -------------------------------------------------------------------------------

    public final List<TrackLanguage> getTextTracks() {
        return Collections.unmodifiableList(textTracks);
    }

    public final List<VideoTrackQuality> getVideoQualities() {
        return Collections.unmodifiableList(videoQualities);
    }

    /** Adds a side-loaded subtitle track; it is listed among the text tracks. */
    public final void addSubtitle(String language, String url, String label, String mimeType) {
        TrackLanguage track = new TrackLanguage();
        track.languageCode = language;
        track.label = url;
        track.name = label;
        track.codecs = mimeType;
        textTracks.add(track);
    }

    /** Selects a text track; null turns subtitles off. */
    public final void selectTextTrack(TrackLanguage track) {
        this.trackLanguage = track;
    }

    // ---- components of the pipeline -----------------------------------------------------------

    public final PlayerConfig getPlayerConfig() {
        return configRef.get();
    }

    public final CodecSelector getCodecSelector() {
        return codecSelector;
    }

    public final CodecSelector getMediaSource() {
        return codecSelector;
    }

    public final DefaultLoadControl getLoadControl() {
        return loadControl;
    }

    public final AbrConfiguration getAbrConfiguration() {
        PlayerConfig config = configRef.get();
        return config != null && config.abrConfiguration != null ? config.abrConfiguration : new AbrConfiguration.Builder().build();
    }

    public final NetworkConfiguration getNetworkConfiguration() {
        PlayerConfig config = configRef.get();
        return config != null && config.networkConfiguration != null ? config.networkConfiguration : PlayerSDK.networkConfiguration;
    }

    /** A data source factory for the given source type (0 manifest, 1 segments, 3/4 DRM). */
    public final DataSourceFactory getDataSourceFactory(int type) {
        DataSourceFactory override = dataSourceOverride.get();
        if (override != null) {
            return override;
        }
        DataSourceFactoryImpl factory = new DataSourceFactoryImpl(context, forwardingPlayer, this);
        PlayerConfig config = configRef.get();
        Bundle headers = config == null ? null : type == 0 ? config.contentHeaders : config.segmentHeaders;
        if (headers != null) {
            for (String key : headers.keySet()) {
                factory.setRequestProperty(key, headers.getString(key));
            }
        }
        return factory;
    }

    public final DataSourceFactory getDataSourceFactory() {
        return getDataSourceFactory(3);
    }

    // ---- offline licences ------------------------------------------------------------------------

    /**
     * Opens a DRM session for the video and the audio DRM data with each of this controller's DRM
     * session managers that handles it, so their licences are fetched (and kept offline when the
     * DRM configuration has an offline id). closeSession releases them.
     */
    @SuppressWarnings("unchecked")
    public final void applyLicense(DrmInitData videoData, DrmInitData audioData) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        for (DrmSession3 manager : drmManagers) {
            for (DrmInitData data : new DrmInitData[]{videoData, audioData}) {
                if (data != null && manager.handlesDrm(data)) {
                    DrmSession2 session = manager.acquireSession(looper, data);
                    if (session != null) {
                        openDrmManagers.add(manager);
                        openDrmSessions.add(session);
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public final void closeSession() {
        for (int i = 0; i < openDrmSessions.size(); i++) {
            openDrmManagers.get(i).releaseSession(openDrmSessions.get(i));
        }
        openDrmManagers.clear();
        openDrmSessions.clear();
    }

    /** Removes the offline licence stored under the DRM configuration's offline id. */
    public final void removeKeys() {
        if (drmConfig != null && drmConfig.offlineId != null && PlayerSDK.cacheStore != null) {
            PlayerSDK.cacheStore.removeLicense(drmConfig.offlineId);
        }
    }

    public final String getOfflinePath() {
        PlayerConfig config = configRef.get();
        return config != null ? config.downloadFolder : null;
    }
}
