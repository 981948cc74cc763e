/*
 * Registers the subtitle controller, renderer and view plug-ins with PlayerSDK, names the native
 * library "subtitlesplugin" and installs a no-op subtitle style output. The renderer factory
 * serves only subtitle tracks and only while this instance's enabled flag is set. For each
 * renderer configuration it looks up the SubtitlesView by SUBTITLES_VIEW_ID and the
 * SubtitleComponent created by the controller plug-in, then makes a new SubtitleTrackRenderer that
 * listener. The controller's component must therefore be present in the player context before a
 * subtitle renderer is configured.
 */
package unnamed;

import android.content.Context;

import com.branovex.android.PlayerSDK;

/**
 * Subtitles plug-in: registers the subtitle controller component, the subtitle renderer and the
 * subtitle view component with the player SDK.
 */
public final class SubtitlesSettings extends Task {
    /**
     * The inner factory reads this flag on every isSupported call, so clearing it after run stops
     * later subtitle renderers from being created.
     */
    boolean enabled = true;
    /**
     * Assigned once in the static initializer from ViewIds and used as the key for finding the
     * subtitles view in a player context.
     */
    public static final int SUBTITLES_VIEW_ID;

    @Override
    public final void run() {
        // The (byte) 0 argument only selects the package-visible constructor, which delegates to
        // the private one; its value is ignored.
        PlayerSDK.registerPlayerControllerPlugin(new SubtitlesSettings.SubtitleControllerPlugin((byte) 0));
        PlayerSDK.registerRendererPlugin(new SubtitlesSettings.SubtitleRendererPlugin((byte) 0));
        PlayerSDK.registerPlayerViewPlugin(new SubtitlesSettings.SubtitleViewPlugin(this));
        NativeLibraryLoader.registerLibrary("subtitlesplugin");
        PlayerSDK.subtitleStyleOutput = new EmptySubtitleHook();
    }

    final class SubtitleRendererPlugin implements RendererProvider2 {
        private SubtitleRendererPlugin() {
        }

        SubtitleRendererPlugin(byte b) {
            this();
        }

        @Override
        public final RendererProvider2.RendererFactory createFactory() {
            return new SubtitlesSettings.SubtitleRendererPlugin.SubtitleRendererFactory();
        }

        final class SubtitleRendererFactory implements RendererProvider2.RendererFactory {

            @Override
            public final boolean getOverlay() {
                return true;
            }

            @Override
            public final boolean isSupported(RendererProvider2.TrackType trackType, DrmConfig drmConfig) {
                // Support depends only on the enabled flag and the track type; the DRM
                // configuration is not consulted.
                return SubtitlesSettings.this.enabled && trackType == RendererProvider2.TrackType.Subtitle;
            }

            @Override
            public final Renderer createRenderer(Context context, RendererProvider2.TrackType trackType, DrmConfig drmConfig) {
                if (!this.isSupported(trackType, drmConfig)) {
                    return null;
                }
                // Returns the static SubtitleTrackRenderer.formatSupport object for format
                // queries, while the renderer that does the work is created in
                // createRendererConfig.
                return SubtitleTrackRenderer.formatSupport;
            }

            @Override
            public final RendererProvider2.SelectionResult createRendererConfig(RendererProvider2.TrackType trackType, PlayerContext playerContext, DrmConfig drmConfig) {
                if (!this.isSupported(trackType, drmConfig)) {
                    return null;
                } else {
                    final SubtitlesView subtitlesView = (SubtitlesView) playerContext.getView(SUBTITLES_VIEW_ID);
                    SubtitleComponent pluginComponent = playerContext.getComponent(SubtitleComponent.class);
                    // A missing component means the controller plug-in's overlay was never added
                    // to this player context, and the renderer cannot be wired without it.
                    if (pluginComponent == null) {
                        throw new IllegalStateException("SubtitlesPluginComponent not found in PlayerController");
                    }
                    // A new renderer is created for each configuration call and built with the
                    // looper of the player context's handler.
                    final SubtitleTrackRenderer subtitleTrackRenderer = new SubtitleTrackRenderer(subtitlesView, playerContext.handler.getLooper(), playerContext);
                    // Each configuration replaces the component's overlay listener with the newest
                    // renderer.
                    pluginComponent.setOverlayListener(subtitleTrackRenderer);
                    return new RendererProvider2.SelectionResult(subtitleTrackRenderer, null);
                }
            }
        }
    }

    static final class SubtitleViewPlugin implements PlayerViewPlugin {
        private SubtitlesSettings plugin;

        @Override
        public final String toString() {
            return "SubtitleViewComponent";
        }

        @Override
        public final PlayerViewPlugin.PlayerViewComponent getViewComponent() {
            // Each call builds a fresh view factory that shares the same outer plug-in instance.
            return new SubtitlesViewFactory(plugin);
        }

        public SubtitleViewPlugin(SubtitlesSettings plugin1) {
            plugin = plugin1;
        }
    }

    static class SubtitleComponent extends PlayerViewAdapter {
        private SubtitleComponent() {
        }

        @Override
        public final Class getPluginClass() {
            // Returns the same class that createRendererConfig passes to getComponent when it
            // looks up this component.
            return SubtitleComponent.class;
        }

        SubtitleComponent(byte b) {
            this();
        }
    }

    static final class SubtitleControllerPlugin implements PlayerOverlayProvider {
        private SubtitleComponent component = null;

        private SubtitleControllerPlugin() {
        }

        SubtitleControllerPlugin(byte b) {
            this();
        }

        @Override
        public final PlayerOverlayProvider.OverlayPlugin getOverlay() {
            // Each call creates a fresh component and keeps only the latest one in the field.
            return component = new SubtitleComponent((byte) 0);
        }
    }

    static {
        // The value comes from a compile-time constant, so it is fixed into this class when it is
        // compiled.
        SUBTITLES_VIEW_ID = ViewIds.ViewIdNames.presto_branovex_subtitles_view;
    }
}
