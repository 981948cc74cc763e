package unnamed;

import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

import com.google.android.exoplayer2.drm.DrmInitData;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Builds audio and video renderers for supported track types; unsupported or other types yield
 * null.
 */
abstract class BaseRendererFactory implements RendererProvider2.RendererFactory {

    @Override
    final public Renderer createRenderer(Context context, RendererProvider2.TrackType type, DrmConfig drmConfig) {
        if (isSupported(type, drmConfig)) {
            switch (type) {
                case Audio:
                    // This path uses a DRM manager that never opens sessions and has no handler or
                    // listeners.
                    return newAudioRenderer(context, new DefaultCodecSelector(), new EmptyDrmSessionManager(), drmConfig, null, null);
                case Video:
                    return newVideoRenderer(context, new DefaultCodecSelector(), new EmptyDrmSessionManager(), drmConfig, null, null, null);
            }
        }
        return null;
    }

    /**
     * Creates the renderer for the given track type with the DRM session manager for the given configuration.
     */
    @Override
    public final RendererProvider2.SelectionResult createRendererConfig(RendererProvider2.TrackType type, PlayerContext c, DrmConfig builder) throws PlayerException {
        // Here the subclass supplies the DRM session manager for the configuration.
        if (isSupported(type, builder)) {
            DrmSession3 sessionFactory = createDrmSessionManager(c, builder, type);
            c.drmManagers.add(sessionFactory);
            c.drmConfig = builder;
            switch (type) {
                case Audio:
                    return new RendererProvider2.SelectionResult(newAudioRenderer(c.context,
                            c.getCodecSelector(), sessionFactory, builder, c.handler,
                            new RendererProvider(c.getPlayerListeners())), null);
                case Video:
                    return new RendererProvider2.SelectionResult(newVideoRenderer(c.context,
                            c.getCodecSelector(), sessionFactory, builder, c.handler,
                            new VideoCapabilities(c.getPlayerListeners()), c), null);
            }
        }
        return null;
    }

    protected abstract DrmSession3 createDrmSessionManager(PlayerContext c,
                                                           DrmConfig builder, RendererProvider2.TrackType type) throws PlayerException;

    @Override
    public abstract boolean isSupported(RendererProvider2.TrackType type, DrmConfig builder);

    private static BaseTrackRenderer newAudioRenderer(Context context,
                                                      CodecSelector codecSelector,
                                                      DrmSession3<FrameworkMediaCrypto> sessionFactory,
                                                      DrmConfig builder,
                                                      Handler handler,
                                                      DrmEventListener eventListener) {
        // With no DRM configuration, clear samples are played without keys.
        return new AudioRenderer(context, codecSelector, sessionFactory, builder == null || builder.playClearSamplesWithoutKeys, handler, eventListener, HdmiAudioManager.getInstance(context).audioState);
    }

    private static BaseTrackRenderer newVideoRenderer(Context context, CodecSelector codecSelector,
                                                      DrmSession3<FrameworkMediaCrypto> sessionFactory, DrmConfig builder,
                                                      Handler handler,
                                                      EventListener eventListener,
                                                      PlayerContext c) {
        // Black frames are pushed only when a player configuration explicitly enables them.
        boolean pushBlack = false;
        if (c != null) {
            PlayerConfig config = c.getPlayerConfig();
            if (config != null) { pushBlack = config.pushBlackScreenOnDispose; }
        }
        return new VideoRenderer(context, codecSelector, 5000L, sessionFactory, builder == null || builder.playClearSamplesWithoutKeys, handler, eventListener, 50, pushBlack);
    }

    /**
     * Helper to throw a common exception if system is older than Android 4.3
     */
    static void checkAndroidVersion(int version) throws PlayerException {
        // Throws for API levels below JELLY_BEAN_MR2 (Android 4.3).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            throw new PlayerException(2, 12,
                    "Expected Android API " + Build.VERSION_CODES.JELLY_BEAN_MR2 + " but found " + Build.VERSION.SDK_INT, null);
        }
    }

    /**
     * Claims to handle any DRM data but never returns a session, so no decryption session is ever
     * opened.
     */
    final class EmptyDrmSessionManager implements DrmSession3<FrameworkMediaCrypto> {

        private EmptyDrmSessionManager() {
        }

        @Override
        public DrmSession2<FrameworkMediaCrypto> acquireSession(Looper playbackLooper, DrmInitData drmInitData) {
            return null;
        }

        @Override
        public void releaseSession(DrmSession2<FrameworkMediaCrypto> session) {

        }

        @Override
        public boolean handlesDrm(DrmInitData drmInitData) {
            return true;
        }
    }

}
