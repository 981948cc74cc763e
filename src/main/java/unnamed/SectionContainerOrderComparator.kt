/*
 * Orders section containers by their section's order value. A missing section or order compares
 * lower, so such containers come first.
 */
package unnamed

import com.drarafen.core.network.model.common.SectionContainerNetworkModel

class SectionContainerOrderComparator<T> : Comparator<T> {
    override fun compare(o: T, o2: T): Int {
        return compareValues((o as SectionContainerNetworkModel).section?.order, (o2 as SectionContainerNetworkModel).section?.order)
    }
}
