package app.ui.link

import linkconfig.LinkSize

/**
 * What a design-system link shows: a standard link is its text at its size.
 */
sealed interface LinkData {
    val text: String

    data class Standard(override val text: String, val size: LinkSize) : LinkData
}
