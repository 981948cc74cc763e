package unnamed

/**
 * Told by a CarouselView which item has settled at its center.
 */
interface CarouselPositionListener {
    fun onPositionChanged(position: Int)
}
