/*
 * Provides subtitle rendering from two parts. A decoder factory maps subtitle MIME types to
 * ExoPlayer decoder classes by reflection, and a renderer factory handles only the subtitle track
 * type. Constructing the plugin also registers an overlay provider, whose ExoSubtitleComponent
 * must be present in the player context before createRendererConfig runs. Each renderer writes
 * cues through a SubtitleCueOutput, which the component receives as its overlay listener, so the
 * SubtitleView can be bound or scanned for later.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;

import com.google.android.exoplayer2.Format;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.Collection;
import java.util.List;

public final class SubtitleRendererPlugin implements RendererProvider2 {
    SubtitleDecoderFactory decoderFactory = new SubtitleDecoderFactory() {
        @Override
        public final boolean supportsFormat(Format format) {
            // A format is supported exactly when its MIME type maps to a decoder class that can be
            // loaded.
            Class<?> aClass = (Class<?>) getDecoderClass(format.sampleMimeType);
            return aClass != null;
        }

        @Override
        public final SubtitleDecoder createDecoder(Format format) {
            try {
                Class<?> clazz = getDecoderClass(format.sampleMimeType);
                if (clazz != null) {
                    // CEA-608 decoders take the MIME type and the format's accessibility channel;
                    // all other decoders use a no-argument constructor.
                    if (format.sampleMimeType.equals("application/cea-608") || format.sampleMimeType.equals("application/x-mp4-cea-608")) {
                        return (SubtitleDecoder) clazz.asSubclass(SubtitleDecoder.class).getConstructor(String.class, int.class).newInstance(format.sampleMimeType, format.accessibilityChannel);
                    } else {
                        return (SubtitleDecoder) clazz.asSubclass(SubtitleDecoder.class).getConstructor().newInstance();
                    }
                } else {
                    throw new IllegalArgumentException("Attempted to create decoder for unsupported format");
                }
            } catch (Exception e) {
                // Every failure, including the unsupported-format exception above and any
                // reflection error, leaves as an IllegalStateException.
                throw new IllegalStateException("Unexpected error instantiating decoder", e);
            }
        }

        // Decoders are resolved by class name; a missing class means the format is unsupported.
        private Class<?> getDecoderClass(String mimeType) {
            // A null or unlisted MIME type also yields null.
            if (mimeType == null) {
                return null;
            }

            try {
                switch (mimeType) {
                    case "application/ttml+xml":
                        return Class.forName("com.google.android.exoplayer2.text.ttml.TtmlDecoder");
                    case "application/x-subrip":
                        return Class.forName("com.google.android.exoplayer2.text.subrip.SubripDecoder");
                    case "text/vtt":
                        return Class.forName("com.google.android.exoplayer2.text.webvtt.WebvttDecoder");
                    case "application/x-quicktime-tx3g":
                        return Class.forName("com.google.android.exoplayer2.text.tx3g.Tx3gDecoder");
                    case "application/cea-608":
                    case "application/x-mp4-cea-608":
                        return Class.forName("com.google.android.exoplayer2.text.cea.Cea608Decoder");
                    case "application/x-mp4-vtt":
                        return Class.forName("com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder");
                    default:
                        return null;
                }
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
    };

    /**
     * Registration happens in the constructor, so each instance adds another overlay provider.
     */
    public SubtitleRendererPlugin() {
        PlayerSDK.registerPlayerControllerPlugin(new SubtitleComponentPlugin());
    }

    @Override
    public final RendererFactory createFactory() {
        return new SubtitleRendererProvider();
    }

    final class SubtitleRendererProvider implements RendererFactory {
        @Override
        public final boolean getOverlay() {
            return false;
        }

        @Override
        public final boolean isSupported(TrackType type, DrmConfig drmConfig) {
            if (type == TrackType.Subtitle) {
                return true;
            }

            return false;
        }

        /**
         * Builds a renderer with no view, looper or component, so its cue output has no view and
         * its cues are only logged.
         */
        @Override
        public final Renderer createRenderer(Context context, TrackType type, DrmConfig drmConfig) {
            if (isSupported(type, drmConfig)) {
                return this.createSubtitleRenderer(null, null, null);
            } else {
                return null;
            }
        }

        /**
         * Requires the ExoSubtitleComponent registered through SubtitleComponentPlugin and throws
         * IllegalStateException without it. A missing view only logs a warning, and the renderer
         * is still built on the context handler's looper. Returns null for other track types.
         */
        @Override
        public final SelectionResult createRendererConfig(TrackType type, PlayerContext message, DrmConfig cfg) {
            if (isSupported(type, cfg)) {
                SubtitleView view = (SubtitleView) message.getView(ExoSubtitlePlugin.subtitleViewId);
                ExoSubtitleComponent subtitleComponent = message.getComponent(ExoSubtitleComponent.class);
                if (subtitleComponent == null) {
                    throw new IllegalStateException("ExoSubtitleComponent not found in PlayerController");
                } else {
                    if (view == null) {
                        SubtitleLog.warn("DefaultSubtitles", "SubtitleView component View not found.");
                    } else {
                        // The default caption colours, edge type and typeface are applied each
                        // time a renderer config is built.
                        view.setStyle(new CaptionStyleCompat(CaptionStyle.defaultForegroundColor, CaptionStyle.defaultBackgroundColor,
                                CaptionStyle.defaultWindowColor, CaptionStyle.defaultFlagsB, CaptionStyle.defaultEdgeType, CaptionStyle.defaultTypeface));
                    }

                    SubtitleRenderer subtitleRenderer = createSubtitleRenderer(view, message.handler.getLooper(), subtitleComponent);

                    return new SelectionResult(subtitleRenderer, ExoSubtitlePlugin.subtitleViewId);
                }
            } else {
                return null;
            }
        }

        private SubtitleRenderer createSubtitleRenderer(SubtitleView view, Looper looper, ExoSubtitleComponent subtitleComponent) {
            SubtitleCueOutput subtitleOutput = new SubtitleCueOutput(view);
            if (subtitleComponent != null) {
                // The component keeps the output as its overlay listener, so it can later bind a
                // view or scan for one.
                subtitleComponent.setOverlayListener(subtitleOutput);
            }

            SubtitleRenderer subtitleRenderer = new SubtitleRenderer(subtitleOutput, looper, decoderFactory);
            return subtitleRenderer;
        }

        /**
         * Holds the view that receives cues; the view may be null at first and can be replaced by
         * bindPlayer.
         */
        final class SubtitleCueOutput implements PlayerOverlayProvider.OverlayViewFactory, TextOutput {
            private SubtitleView subtitleView;

            SubtitleCueOutput(SubtitleView subtitleView) {
                this.subtitleView = subtitleView;
            }

            @Override
            public final void onCues(List<Cue> cues) {
                if (this.subtitleView != null) {
                    this.subtitleView.setCues(cues);
                } else {
                    SubtitleLog.info("DefaultSubtitles", "onCues with null SubtitleView");
                }

            }

            @Override
            public final void bindPlayer(PlayerContext controller) {
                // Looks up the view by the shared id and replaces any earlier one, possibly with
                // null.
                this.subtitleView = (SubtitleView) controller.getView(ExoSubtitlePlugin.subtitleViewId);
            }

            @Override
            public final Collection<Pair<Integer, View>> createViews(ViewGroup parent) {
                // Collects the views under parent that match the shared id and are of type
                // SubtitleView.
                return ViewScanner.scanForView(parent, ExoSubtitlePlugin.subtitleViewId, SubtitleView.class);
            }
        }
    }

    final class SubtitleComponentPlugin implements PlayerOverlayProvider {
        private SubtitleComponentPlugin() {
        }

        @Override
        public final PlayerOverlayProvider.OverlayPlugin getOverlay() {
            return new SubtitleRendererPlugin.ExoSubtitleComponent();
        }
    }

    public static class ExoSubtitleComponent extends PlayerViewAdapter {
        @Override
        public final Class getPluginClass() {
            return ExoSubtitleComponent.class;
        }
    }
}
