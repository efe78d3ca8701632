package imagemodel

/**
 * How an EGDS image's content is scaled into its bounds.
 */
enum class ImageContentMode {
    CONTAIN,
    COVER,
    INSIDE,
    FILL_BOUNDS,
    NONE,
}
