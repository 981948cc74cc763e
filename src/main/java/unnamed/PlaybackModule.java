package unnamed;

import com.google.android.exoplayer2.source.MediaSource;

import android.content.Context;

import java.io.IOException;
import java.util.List;

public interface PlaybackModule {

    /**
     * Retrieves a manifest loader from the given version module.
     */
    ManifestLoader getLoader();

    /**
     * Creates the Renderer for the given configuration.
     * @param config the player config containing player relevant settings
     * @param playerContext the player itself
     */
    MediaSource createRenderer(PlayerConfig config, PlayerContext playerContext);

    /**
     * Creates the renderers.
     *
     * @param context    the context to be used
     * @return the renderers
     */
    Renderer[] createDecoders(Context context, DrmConfig drmSetting);

    /**
     * Returns the track selection results for the controller under the given DRM configuration.
     * Failures surface as PlayerException.
     */
    List<RendererProvider2.SelectionResult> getTrackList(PlayerContext controller, DrmConfig drmSetting)
            throws PlayerException;

    /**
     * Tells whether this module handles the given track mask.
     */
    boolean supportsFormat(int trackMask);

    interface ManifestLoader {

        /**
         * Loads from url through the given data source factory. It can block and throws
         * InterruptedException if the waiting thread is interrupted.
         */
        LicenseResponse load(String url, boolean b,
                             DataSourceFactory dataSourceFactory) throws IOException, InterruptedException;

    }

}
