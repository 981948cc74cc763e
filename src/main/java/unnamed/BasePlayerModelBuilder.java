/*
 * Picks a renderer factory for a track type and an optional DRM configuration from the plugins
 * registered with PlayerSDK. It then asks that factory for either a renderer or a renderer
 * configuration. The factory list is built on first use and kept, so this instance never sees
 * plugins registered later. buildRenderers returns null when no factory fits. buildRenderer
 * instead turns both a missing factory and a PlayerException from the chosen factory into a
 * PlayerException with codes 2 and 9.
 */
package unnamed;

import android.content.Context;

import com.branovex.android.PlayerSDK;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BasePlayerModelBuilder {
	/**
	 * Filled once by getBuilders, with one factory per plugin, in the order PlayerSDK returns the
	 * plugins.
	 */
	private List<RendererProvider2.RendererFactory> builders;

    public final Renderer buildRenderers(Context context, RendererProvider2.TrackType trackType, DrmConfig drmConfig) {
        RendererProvider2.RendererFactory builder = findBuilder(trackType, drmConfig);
        return builder != null ? builder.createRenderer(context, trackType, drmConfig) : null;
    }

	protected final RendererProvider2.SelectionResult buildRenderer(PlayerContext playerContext, DrmConfig drmConfig, RendererProvider2.TrackType playbackType)  throws PlayerException {
		RendererProvider2.SelectionResult renderer = null;
        RendererProvider2.RendererFactory  builder = this.findBuilder(playbackType, drmConfig);
		if(builder != null) {
			try {
				renderer = builder.createRendererConfig(playbackType, playerContext, drmConfig);
			} catch (PlayerException exception) {
				SubtitleLog.warnWithThrowable("BasePlayerModelBuilder", "Unable to create track renderer for builder " + builder + " with drm configuration " + drmConfig + ": " + exception.getMessage(), exception);
			}
		}

		if(renderer == null) {
			// The message names the DRM configuration only when one was given. It reads the same
			// whether no factory matched or the matching factory threw.
			throw new PlayerException(2, 9, drmConfig==null?"No builder to playback type " + playbackType + " was found!":"No builder to playback type " + playbackType + " with DRM configuration " + drmConfig + " was found!", (Throwable)null);
		} else {
			return renderer;
		}
	}

	// The last supported builder flagged by getOverlay() wins, otherwise the last supported one
	private RendererProvider2.RendererFactory findBuilder(RendererProvider2.TrackType playbackType, DrmConfig config) {
		Iterator<RendererProvider2.RendererFactory> iterator = this.getBuilders().iterator();
		RendererProvider2.RendererFactory preferredBuilder = null;
		RendererProvider2.RendererFactory supportedBuilder = null;
		while(iterator.hasNext()) {
			RendererProvider2.RendererFactory builder = iterator.next();
			if(builder.isSupported(playbackType, config)) {
				if(builder.getOverlay()) {
					preferredBuilder = builder;
				} else {
					supportedBuilder = builder;
				}
			}
		}

		return preferredBuilder != null ? preferredBuilder : supportedBuilder;
	}

	private List<RendererProvider2.RendererFactory> getBuilders() {
		// The null check makes the plugin scan run once. After that, every lookup walks the same
		// list.
		if(this.builders == null) {
			this.builders = new ArrayList<RendererProvider2.RendererFactory>();
			for(RendererProvider2 plugin:PlayerSDK.getRendererPlugins()) {
				builders.add(plugin.createFactory());
			}
		}
		return builders;
	}
}
