package linkconfig

/**
 * How a design-system link is drawn: inline, as its text at its size, or standard, which may be
 * disabled and carry its own spoken description.
 */
sealed class LinkType(val text: String, val size: LinkSize) {
    class Inline(text: String, size: LinkSize = LinkSize.MEDIUM) : LinkType(text, size)

    class Standard(
        text: String,
        size: LinkSize = LinkSize.MEDIUM,
        val enabled: Boolean = true,
        val contentDescription: String? = null,
    ) : LinkType(text, size)
}
