package unnamed;

import com.google.android.exoplayer2.RendererCapabilities;

/**
 * What the SDK's renderers and their factories report about the formats they take: the track
 * type, support per format (0 none .. 4 handled) and, through getCapabilities, their support for
 * adaptive format changes. A Renderer is a RendererCapabilities, so arrays of them go straight into
 * track selection.
 */
public interface Renderer extends RendererCapabilities {

    int getCapabilities();

    @Override
    default String getName() {
        return getClass().getSimpleName();
    }

    @Override
    default int supportsMixedMimeTypeAdaptation() {
        return getCapabilities();
    }
}
