package unnamed

/**
 * The parts of the screen, as fractions of its width ([left], [right]) and height ([top], [bottom]),
 * that [onShown] keeps off its visibility checks.
 */
data class ScreenBorderRatio(val left: Float, val top: Float, val right: Float, val bottom: Float)
