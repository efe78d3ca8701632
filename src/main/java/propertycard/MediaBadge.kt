package propertycard

/** A badge drawn over a property card's image: its style, text, spoken description and icon. */
data class MediaBadge(
    val style: String,
    val text: String,
    val description: String?,
    val icon: BadgeIcon?,
)
