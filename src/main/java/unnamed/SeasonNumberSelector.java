/*
 * A sort-key function that returns a DownloadEpisode's season number; saveSeries uses it as the
 * first compareBy key, so episodes are grouped by season before being ordered by episode.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SeasonNumberSelector extends Lambda implements Function1 {

    
    public static final SeasonNumberSelector INSTANCE = new SeasonNumberSelector();

    @Override
    public final Object invoke(Object item) {
        DownloadEpisode episode = (DownloadEpisode)item;
        Intrinsics.checkParameterIsNotNull(episode, "it");
        return episode.seasonNumber;
    }

    SeasonNumberSelector() {
        super(1);
    }
}
