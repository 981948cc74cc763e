package unnamed

/**
 * The size cards are drawn at: a card spans the width of the device's display.
 */
object CardDimensions {
    @JvmStatic
    fun getCardWidth(): Float = ResourceHelper.INSTANCE.deviceWidth.toFloat()
}
