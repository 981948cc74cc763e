/*
 * A sort-key function that returns a DownloadEpisode's episode number; saveSeries uses the shared
 * INSTANCE as the second compareBy key, after the season number.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EpisodeNumberSelector extends Lambda implements Function1 {

    
    public static final EpisodeNumberSelector INSTANCE = new EpisodeNumberSelector();

    @Override
    public final Object invoke(Object item) {
        DownloadEpisode episode = (DownloadEpisode)item;
        Intrinsics.checkParameterIsNotNull(episode, "it");
        return episode.episodeNumber;
    }

    EpisodeNumberSelector() {
        super(1);
    }
}
