package image

/** The width-to-height ratio an image is drawn in. */
enum class AspectRatio(val ratio: Float) {
    RATIO1x1(1f),
}
