package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Selects the candidate that best matches a source by a list of criteria.
 *
 */
final class CandidateSelector {

    interface Criterion<T extends BaseTrackInfo> {
        Object extract(T bean);

        boolean isMandatory();
    }

    /**
     * Finds a bean with a criteria relatively to a source bean.
     * Criteria are applied in list order.
     *
     *
     * @param criteria the criteria used to filter candidates
     * @param candidates the list to search in
     * @param source a source bean
     *
     * @param <T> a interface extending BaseTrackInfo
     *
     * @return the selected bean, or null if there are no candidates or a mandatory criterion matches none.
     */
    static <T extends BaseTrackInfo> T select(List<Criterion<T>> criteria, List<T> candidates, T source) {
        if (candidates.size() == 0) return null;

        List<T> result = new LinkedList<T>(candidates);
        T bean = candidates.get(0);
        // for each criteria
        for (Criterion<T> c : criteria) {
            // if source have this criteria
            final Object sourceRef = c.extract(source);
            if (sourceRef != null) {
                // Copied before filtering so an optional criterion that matches nothing can be
                // undone.
                List<T> previous = new LinkedList<T>(result);
                // browse result list to compare with source criteria
                Iterator<T> it = result.iterator();
                while (it.hasNext()) {
                    T bean1 = it.next();
                    // remove items that don't match the source
                    if (!sourceRef.equals(c.extract(bean1))) it.remove();
                }
                // if there's result, then bean is the first of list
                if (result.size() > 0) bean = result.get(0);
                    //else if mandatory return null
                else if (c.isMandatory()) return null;
                    //or restore the previous result
                else result = previous;
            }
        }
        return bean;
    }

    /** An audio track with the preferred track's language. */
    static final class PrimaryAudioCriterion implements Criterion<AudioGroup> {
        @Override
        public Object extract(AudioGroup bean) {
            return bean.language;
        }

        @Override
        public boolean isMandatory() {
            return false;
        }
    }

    /** An audio track with the preferred track's MIME type and channel count. */
    static final class SecondaryAudioCriterion implements Criterion<AudioGroup> {
        @Override
        public Object extract(AudioGroup bean) {
            return bean.mimeType == null ? null : bean.mimeType + "/" + bean.channels;
        }

        @Override
        public boolean isMandatory() {
            return false;
        }
    }

    /** A subtitle track with the preferred track's language. */
    static final class PrimarySubtitleCriterion implements Criterion<SubtitleTrack> {
        @Override
        public Object extract(SubtitleTrack bean) {
            return bean.language;
        }

        @Override
        public boolean isMandatory() {
            return false;
        }
    }

    /** A subtitle track with the preferred track's label. */
    static final class SecondarySubtitleCriterion implements Criterion<SubtitleTrack> {
        @Override
        public Object extract(SubtitleTrack bean) {
            return bean.label;
        }

        @Override
        public boolean isMandatory() {
            return false;
        }
    }

    /** A subtitle track with the preferred track's name. */
    static final class TertiarySubtitleCriterion implements Criterion<SubtitleTrack> {
        @Override
        public Object extract(SubtitleTrack bean) {
            return bean.name;
        }

        @Override
        public boolean isMandatory() {
            return false;
        }
    }
}
