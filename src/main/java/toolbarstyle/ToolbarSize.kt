package toolbarstyle

/** A toolbar's height. */
enum class ToolbarSize {
    SMALL,
    LARGE,
}
