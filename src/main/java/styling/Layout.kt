package styling

/**
 * The layout of a styled piece: [Fixed] keeps it in one [LayoutMode].
 */
sealed class Layout {
    data class Fixed(val mode: LayoutMode) : Layout()
}
