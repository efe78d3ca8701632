package app.socialshare

/**
 * A share button's icon, copied field by field from the design system's icon fragment (its id
 * names the drawable; the others describe it).
 */
data class SocialShareIcon(
    val description: String?,
    val id: String?,
    val token: String?,
    val size: String?,
    val theme: String?,
    val spotLight: String?,
    val title: String?
)
