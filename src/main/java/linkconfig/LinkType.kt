package linkconfig

/** How a design-system link is drawn: inline, as its text at its size. */
sealed class LinkType(val text: String, val size: LinkSize) {
    class Inline(text: String, size: LinkSize = LinkSize.MEDIUM) : LinkType(text, size)
}
