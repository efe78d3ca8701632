package image

/** How an image fills its bounds: fitted inside them, or cropped to cover them. */
enum class ImageFit {
    CONTAIN,
    COVER,
}
