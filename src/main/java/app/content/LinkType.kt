package app.content

/** The GraphQL enum LinkType: how a link opens. UNKNOWN__ stands for a value this build does not know. */
enum class LinkType {
    JUMPLINK,
    REDIRECT,
    MODAL,
    UNKNOWN__,
}
