package links

import linkconfig.LinkSize

/** A design-system link: its text, size and where it leads. */
sealed class LinkModel {
    abstract val text: String

    data class Standard(override val text: String, val size: LinkSize, val deeplink: String = "") : LinkModel()
}
