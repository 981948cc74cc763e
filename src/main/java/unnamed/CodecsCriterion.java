package unnamed;

/**
 * Rule for Selector candidate for TrackLanguage with codecs
 *
 */
final class CodecsCriterion implements CandidateSelector.Criterion<BaseTrackInfo> {
    @Override
    public Object extract(BaseTrackInfo bean) {
        return ((TrackLanguage) bean).codecs;
    }

    @Override
    public boolean isMandatory() {
        return false;
    }
}
