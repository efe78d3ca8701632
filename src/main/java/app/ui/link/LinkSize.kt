package app.ui.link

/**
 * The text size of a design-system link.
 */
enum class LinkSize {
    LARGE,
}
