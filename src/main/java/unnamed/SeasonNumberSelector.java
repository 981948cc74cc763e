package unnamed;

/**
 * Sort key for DownloadEpisode that returns its season number, which may be null. In saveSeries it
 * is applied before the episode-number key.
 */
final class SeasonNumberSelector extends LambdaBase implements Function1 {

    
    public static final SeasonNumberSelector INSTANCE = new SeasonNumberSelector();

    @Override
    public final Object invoke(Object item) {
        DownloadEpisode episode = (DownloadEpisode)item;
        Intrinsics.b(episode, "it");
        return episode.seasonNumber;
    }

    SeasonNumberSelector() {
        super(1);
    }
}
