package image

/** How an image is scaled into its bounds: cropped to cover them, or fitted inside them. */
enum class DataResult {
    COVER,
    CONTAIN,
}
