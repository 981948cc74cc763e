/*
 * Orders sections by ascending index, the order used when fetched discovery sections are sorted.
 */
package unnamed

class SectionOrderComparator : Comparator<Section> {

    override fun compare(o1: Section, o2: Section): Int {
        return compareValues(o1.index, o2.index)
    }

}
