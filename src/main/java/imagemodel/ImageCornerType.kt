package imagemodel

/**
 * Which corners of an EGDS image are rounded.
 */
enum class ImageCornerType {
    ALL,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
}
