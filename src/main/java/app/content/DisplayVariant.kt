package app.content

/**
 * How much of a module a list shows; ABBREVIATED, its shortened form, is the one callers name.
 */
enum class DisplayVariant {
    ABBREVIATED,
}
