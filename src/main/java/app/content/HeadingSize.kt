package app.content

/**
 * The size of a design-system heading, largest first; the sizes its callers name.
 */
enum class HeadingSize {
    H6,
    H7,
}
