/*
 * Fetches or removes an offline DRM license outside playback, on a private HandlerThread. Builder
 * validates the inputs, infers the content type from the URL when it is unset, and picks the first
 * registered plugin that accepts it. requestLicense then builds the plugin's track list on the
 * session and posts a load message. The handler loads DRM data through the plugin's loader,
 * applies it to the session and reports to the listener. In every outcome it closes the session
 * and posts a release that quits the thread, so one loader serves a single request.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmInitData;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.branovex.android.PlayerSDK;

public final class DrmLicenseLoader {
    private final DrmConfig drmConfig;
    final PlaybackModule plugin;
    final PlayerContext session;
    final boolean persistent;
    final String contentUrl;
    final LicenseLoaderListener listener;
    private final Handler handler;
    /**
     * Started in the constructor and quit by the release message; after that, further messages are
     * not handled.
     */
    HandlerThread thread;

    private DrmLicenseLoader(PlaybackModule plugin, PlayerContext session, String contentUrl, boolean persistent, DrmConfig drmConfig, LicenseLoaderListener listener) {
        this.plugin = plugin;
        this.session = session;
        this.contentUrl = contentUrl;
        this.persistent = persistent;
        this.drmConfig = drmConfig;
        this.listener = listener;
        this.thread = new HandlerThread("license-loader");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper(), new LicenseHandlerCallback());
        // A recoverable error during the session ends the request: it is reported to the listener
        // and the thread is released.
        session.addListener(new NoOpPlayerListener() {
            @Override
            public final void onRecoverableError(PlayerException e) {
                listener.onLicenseError(e);
                DrmLicenseLoader.this.release();
            }
        });
    }

    /**
     * Registration order decides ties, since the first plugin whose supportsFormat accepts
     * contentType wins; null means none matched.
     */
    static PlaybackModule findPlugin(int contentType, DrmConfig drmConfig) {
        for (final PlaybackModule plugin : PlayerSDK.getPlayerPlugins()) {
            if (plugin.supportsFormat(contentType)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * A track-list failure is only logged, and the license load is posted regardless.
     */
    public final void requestLicense() {
        // the renderers are created only for their side effects on the session
        try {
            plugin.getTrackList(session, drmConfig);
        } catch (PlayerException e) {
            SubtitleLog.error("DrmLicenseLoader", "Error while creating renderers: " + e.getMessage());
        }
        handler.obtainMessage(1 /*ACTION_LOAD_LICENSE*/).sendToTarget();
    }

    void release() {
        this.handler.obtainMessage(0 /*ACTION_RELEASE*/).sendToTarget();
    }

    public interface LicenseLoaderListener {
        void onLicenseLoaded();

        void onLicenseError(PlayerException e);

        void onLicenseReleased();
    }

    public static final class Builder {
        private final PlayerContext session;
        public int contentType;
        public boolean persistent;
        private final String contentUrl;
        private final DrmConfig drmConfig;
        private final LicenseLoaderListener listener;

        /**
         * contentType starts at -1, meaning it is inferred from the URL at build time; persistent
         * starts from a global default.
         */
        public Builder(Context context, String contentUrl, DrmConfig drmConfig, LicenseLoaderListener listener) {
            this.contentUrl = contentUrl;
            this.drmConfig = drmConfig;
            this.listener = listener;
            this.contentType = -1;
            this.persistent = PlayerSDK.mergeVideoTracks;
            this.session = new PlayerContext(context);
        }

        /**
         * Sets the session parameters used by the loader's player context.
         */
        public final Builder withSessionParams(DataSourceFactory overrides) {
            this.session.dataSourceOverride.set(overrides);
            return this;
        }

        /**
         * Throws NullPointerException for a missing URL or DRM config, and
         * IllegalArgumentException for a missing offline id or when no plugin accepts the content
         * type.
         */
        public final DrmLicenseLoader build() {
            if (this.contentUrl == null) {
                throw new NullPointerException("No URL to content specified");
            } else if (this.drmConfig == null) {
                throw new NullPointerException("No DRM configuration specified");
            } else if (this.drmConfig.offlineId == null) {
                throw new IllegalArgumentException("No offline ID specified in DRM configuration");
            } else {
                if (this.contentType == -1) {
                    this.contentType = PlayerConfig.inferContentType(this.contentUrl);
                }

                PlaybackModule plugin = findPlugin(this.contentType, this.drmConfig);
                if (plugin == null) {
                    throw new IllegalArgumentException("No plugin found for " + this.drmConfig + " and " + this.contentUrl);
                } else {
                    return new DrmLicenseLoader(plugin, this.session, this.contentUrl, this.persistent, this.drmConfig, this.listener);
                }
            }
        }
    }

    final class LicenseHandlerCallback implements Handler.Callback {
        private LicenseHandlerCallback() {
        }

        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1 /*ACTION_LOAD_LICENSE*/: {
                    try {
                        PlaybackModule.ManifestLoader loader = plugin.getLoader();
                        DrmInitData drmInitData = null;
                        DrmInitData keyData = null;
                        // Without a loader, applyLicense is still called, with null init and key
                        // data.
                        if (loader != null) {
                            LicenseResponse response = loader.load(DrmLicenseLoader.this.contentUrl, persistent, DrmLicenseLoader.this.session.getDataSourceFactory());
                            drmInitData = response.drmInitData;
                            keyData = response.keyData;
                        }
                        DrmLicenseLoader.this.session.applyLicense(drmInitData, keyData);
                        DrmLicenseLoader.this.listener.onLicenseLoaded();
                        return true;
                    } catch (Exception e) {
                        // Any failure, including one from applyLicense or from the listener's
                        // success callback, is reported as a PlayerException with codes 2 and 16.
                        DrmLicenseLoader.this.listener.onLicenseError(new PlayerException(2, 16, "Error while fetching license", e));
                        return true;
                    } finally {
                        // The finally block runs on success too, so the session is closed after
                        // onLicenseLoaded. release only posts a message, so the thread quits after
                        // this message returns.
                        DrmLicenseLoader.this.session.closeSession();
                        DrmLicenseLoader.this.release();
                    }
                }
                case 2 /*ACTION_REMOVE_LICENSE*/: {
                    try {
                        DrmLicenseLoader.this.session.removeKeys();
                        DrmLicenseLoader.this.listener.onLicenseReleased();
                        return true;
                    } catch (Exception e) {
                        DrmLicenseLoader.this.listener.onLicenseError((new PlayerException(2, 16, "Error while removing license", e)));
                        return true;
                    } finally {
                        DrmLicenseLoader.this.session.closeSession();
                        DrmLicenseLoader.this.release();
                    }
                }
                // Quitting the looper discards pending messages, so nothing posted after the
                // release runs.
                case 0 /*ACTION_RELEASE*/: {
                    DrmLicenseLoader.this.thread.quit();
                    return true;
                }
            }
            // Unknown message codes are left unhandled.
            return false;
        }


    }
}
