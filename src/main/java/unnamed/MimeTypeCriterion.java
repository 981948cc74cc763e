package unnamed;

/**
 * Rule for Selector candidate for Track with mime type
 *
 */
final class MimeTypeCriterion implements CandidateSelector.Criterion<BaseTrackInfo> {
    @Override
    public Object extract(BaseTrackInfo bean) {
        return ((MediaTrack2) bean).mimeType;
    }

    @Override
    public boolean isMandatory() {
        return false;
    }
}
