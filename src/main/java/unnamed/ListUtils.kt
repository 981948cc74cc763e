package unnamed

/**
 * List helpers for models and screens that keep their items in ArrayLists.
 */
object ListUtils {
    /** A new ArrayList holding the items in order; empty when there are none. */
    @JvmStatic
    fun <T> toArrayList(items: Collection<T>?): ArrayList<T> = if (items == null) ArrayList() else ArrayList(items)

    /** The list itself, or an empty list when there is none. */
    @JvmStatic
    fun <T> orEmpty(items: List<T>?): List<T> = items ?: emptyList()

    /** The sum of the selector's value over the items. */
    @JvmStatic
    fun <T> sum(items: Iterable<T>, selector: (T) -> Long): Long {
        var total = 0L
        for (item in items) {
            total += selector(item)
        }
        return total
    }
}
