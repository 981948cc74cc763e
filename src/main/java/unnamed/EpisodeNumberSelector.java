package unnamed;

/**
 * Sort key for DownloadEpisode that returns its episode number, which may be null. It breaks ties
 * between episodes of the same season.
 */
final class EpisodeNumberSelector extends LambdaBase implements Function1 {

    
    public static final EpisodeNumberSelector INSTANCE = new EpisodeNumberSelector();

    @Override
    public final Object invoke(Object item) {
        DownloadEpisode episode = (DownloadEpisode)item;
        Intrinsics.b(episode, "it");
        return episode.episodeNumber;
    }

    EpisodeNumberSelector() {
        super(1);
    }
}
