package unnamed;

/**
 * Rule for Selector candidate for TrackLanguage with language code
 *
 */
final class LanguageCodeCriterion implements CandidateSelector.Criterion<BaseTrackInfo> {
    @Override
    public Object extract(BaseTrackInfo bean) {
        return ((TrackLanguage) bean).languageCode;
    }

    @Override
    public boolean isMandatory() {
        return true;
    }
}
