/*
 * Immutable holder for a context and renderer flags, plus a callback interface for reporting track
 * choices.
 */
package unnamed;

import android.content.Context;

final class RendererConfig
{
    final boolean tunneling;
    final Context context;
    final boolean offlineMode;
    final int maxResolutionIndex;

    /**
     * Callbacks identify a track by type and group index, with either one track index or several.
     */
    interface Listener
    {
        void onTrackSelected(int type, int groupIndex, int trackIndex);
        void onTrackIndicesSelected(int type, int groupIndex, int[] trackIndices);
    }

    RendererConfig(Context context, boolean tunneling, boolean offlineMode, int maxResolutionIndex)
    {
        this.tunneling = tunneling;
        this.context = context;
        this.offlineMode = offlineMode;
        this.maxResolutionIndex = maxResolutionIndex;

    }

}
