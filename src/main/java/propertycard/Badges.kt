package propertycard

/** The badge to draw for this deal badge; null when it has no text. */
fun PropertyCardData.Badge.toBadge(): MediaBadge? = text?.let { MediaBadge(style, it, description, icon) }

/** Whether the deal badge sits at the bottom of the image (at the top otherwise, and with no badge). */
fun hasBottomPlacement(badge: PropertyCardData.Badge?): Boolean = badge?.placement.equals("BOTTOM", ignoreCase = true)
