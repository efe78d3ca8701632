package imagemodel

/**
 * Width-to-height ratio of an EGDS image; NONE leaves the measured size alone.
 */
enum class ImageAspectRatio(val ratio: Float) {
    NONE(0f),
    FIT(1f),
    RATIO1x1(1f),
    RATIO4x3(4f / 3f),
    RATIO3x2(3f / 2f),
    RATIO16x9(16f / 9f),
    RATIO21x9(21f / 9f),
}
