package links

/**
 * Where a link opens: in the app, or outside it.
 */
enum class LinkTarget {
    INTERNAL,
    EXTERNAL,
}
