package app.content

/** Where a link opens: in the app's own view, or in a new window of the browser. */
enum class UrlTarget {
    SAME_TAB,
    NEW_TAB,
}
