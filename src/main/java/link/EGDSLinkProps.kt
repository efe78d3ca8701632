package link

/** How a design-system link is drawn: alone, as its text, or inline within templated text. */
sealed class EGDSLinkProps(val size: LinkSize) {

    class Standalone(val text: String, size: LinkSize) : EGDSLinkProps(size)

    class Inline private constructor(val text: TemplatedText, size: LinkSize) : EGDSLinkProps(size) {
        class Builder(private val text: TemplatedText, private val size: LinkSize) {
            fun build(): Inline = Inline(text, size)
        }
    }
}
