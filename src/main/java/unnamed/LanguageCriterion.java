package unnamed;

/**
 * Rule for Selector candidate for MediaTrack with language
 *
 */
final class LanguageCriterion implements CandidateSelector.Criterion<BaseTrackInfo> {
    @Override
    public Object extract(BaseTrackInfo bean) {
        return ((MediaTrack2) bean).language;
    }

    @Override
    public boolean isMandatory() {
        return false;
    }
}
