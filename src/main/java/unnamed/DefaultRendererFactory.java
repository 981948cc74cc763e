/*
 * Supplies audio and video renderers for content without DRM. createFactory hands out a fresh
 * DefaultRendererProvider. Its createRendererConfig builds renderers wired to a player's media
 * source, handler and listeners, while createRenderer builds bare ones from a Context with a
 * default codec selector and no handler or listeners. Both return null for other track types or
 * for any DRM config.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class DefaultRendererFactory implements RendererProvider2 {
  @Override
  public final RendererProvider2.RendererFactory createFactory() { return new DefaultRendererProvider(); }

  final class DefaultRendererProvider implements RendererProvider2.RendererFactory {

    @Override
    public final RendererProvider2.SelectionResult createRendererConfig
        (final RendererProvider2.TrackType trackType, final PlayerContext player, final DrmConfig drmConfig) {
      // isSupported admits only Audio and Video, so the switch always returns and the trailing
      // null is reached only for unsupported input.
      if (isSupported(trackType, drmConfig)) {
        switch (trackType) {
          case Audio:
            // The player's media source is passed in the codec selector slot, and the player
            // listeners are wrapped as the audio event listener.
            final BaseTrackRenderer audioRenderer = createAudioRenderer(player.context,
                player.getMediaSource(),
                player.handler,
                new RendererProvider(player.getPlayerListeners()));
            return new RendererProvider2.SelectionResult(audioRenderer, null);
          case Video:
            final BaseTrackRenderer videoRenderer = createVideoRenderer(player.context,
                player.getMediaSource(),
                player.handler,
                new VideoCapabilities(player.getPlayerListeners()), player);
            return new RendererProvider2.SelectionResult(videoRenderer, null);
        }
      }

      return null;
    }

    @Override
    public final  Renderer createRenderer(final Context context, final RendererProvider2.TrackType trackType, final DrmConfig drmConfig) {
      if (isSupported(trackType, drmConfig)) {
        switch (trackType) {
          case Audio:    return createAudioRenderer(context, new DefaultCodecSelector(), null, null);
          // With no player, pushBlackFrame in createVideoRenderer resolves to false.
          case Video:    return createVideoRenderer(context, new DefaultCodecSelector(), null, null, null);
        }
      }

      return null;
    }
    private static BaseTrackRenderer createAudioRenderer(final Context context,
                                                         final CodecSelector mediaSource,
                                                         final Handler handler,
                                                         final DrmEventListener listener) {
      // The audio output state comes from HdmiAudioManager.getInstance(context) and is read once,
      // when the renderer is built.
      return new AudioRenderer(context,
          mediaSource,
          null, true,
          handler,
          listener,
          HdmiAudioManager.getInstance(context).audioState);
    }

    private static BaseTrackRenderer createVideoRenderer(final Context context,
                                                         final CodecSelector mediaSource, final Handler handler,
                                                         final EventListener eventListener,
                                                         final PlayerContext player) {
      PlayerConfig playerConfig;
      // A black frame is pushed on dispose only when a player with a config is given and that
      // config asks for it; a null player or config means false.
      final boolean pushBlackFrame = player != null && (playerConfig = player.getPlayerConfig()) != null && playerConfig.pushBlackScreenOnDispose;

      return new VideoRenderer(context,
          mediaSource,
          5000L, null, true,
          handler,
          eventListener, 50, pushBlackFrame);
    }

    @Override public final boolean getOverlay() { return true; }

    @Override public final boolean isSupported(final TrackType trackType, final DrmConfig config) { return (trackType == TrackType.Audio || trackType == RendererProvider2.TrackType.Video) && config == null; }
  }
}
