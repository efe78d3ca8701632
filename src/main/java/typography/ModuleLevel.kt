package typography

/** The levels of a text: the six heading levels and regular body text. */
enum class ModuleLevel {
    H1,
    H2,
    H3,
    H4,
    H5,
    H6,
    Regular,
}
