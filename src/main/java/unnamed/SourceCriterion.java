package unnamed;

/**
 * Rule for Selector candidate for TrackLanguage with source
 *
 */
final class SourceCriterion implements CandidateSelector.Criterion<BaseTrackInfo> {
    @Override
    public Object extract(BaseTrackInfo bean) {
        return ((TrackLanguage) bean).source;
    }

    @Override
    public boolean isMandatory() {
        return false;
    }
}
