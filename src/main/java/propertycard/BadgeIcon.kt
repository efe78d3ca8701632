package propertycard

/** The icon of a badge: a design-system icon, or an image at a URL with an icon token shown until it loads. */
sealed class BadgeIcon {
    data class Graphical(val icon: Icon) : BadgeIcon()

    data class UrlOnly(val value: String, val url: String) : BadgeIcon()

    data class Icon(val token: String, val description: String?)
}
