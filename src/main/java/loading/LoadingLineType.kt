package loading

/** The kind of a loading placeholder line: the main line, or the shorter line under it. */
enum class LoadingLineType {
    PRIMARY_LINE,
    SECONDARY_LINE,
}
