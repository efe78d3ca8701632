package link

/**
 * Text with links in it: each [placeholder] in [template] stands for the next of [links], drawn as
 * that link's text.
 */
data class TemplatedText(val template: String, val placeholder: String, val links: List<Link>) {
    /** One link of the text: what it shows and what a tap on it does. */
    class Link(val text: String, val onClick: () -> Unit)
}
