package schema

/** Where a link opens: in the app, or outside it. */
enum class LinkType {
    INTERNAL,
    EXTERNAL,
}
