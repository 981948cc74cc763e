package unnamed

/**
 * A nullable number from a network model or view as a plain value: zero when there is none.
 */
object NumberUtils {
    @JvmStatic
    fun orZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orZero(value: Double?): Double = value ?: 0.0
}
