package carousel

/** How many items a carousel shows at once on a small, medium and large screen. */
data class VisibleItemStyle(val small: Int, val medium: Int = small, val large: Int = medium)
