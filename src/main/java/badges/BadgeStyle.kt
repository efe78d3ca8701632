package badges

/** How a badge is drawn. */
sealed class BadgeStyle {
    /** A filled badge in its [theme]'s colours at [size]. */
    data class Standard(val theme: BadgeTheme, val size: BadgeSize) : BadgeStyle()
}
